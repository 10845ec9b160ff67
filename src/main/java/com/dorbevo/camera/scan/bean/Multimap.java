/*
 * Maps each key to a list of values, keeping them in insertion order and allowing duplicates under
 * one key.
 */
package com.dorbevo.camera.scan.bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class Multimap<K,V> {
    private HashMap<K, List<V>> store = new HashMap<>();

    /**
     * A missing key returns an immutable empty list. A known key returns the stored list itself,
     * so the caller's changes affect the map.
     */
    public List<V> getAll(K key) {
        List<V> elements = store.get(key);

        return elements == null ? Collections.<V>emptyList() : elements;
    }

    public void put(K key, V value) {
        List<V> elements = store.get(key);

        if (elements == null) {
            elements = new ArrayList<V>(3);
            store.put(key, elements);
        }
        elements.add(value);
    }
}
