/*
 * Picks the next port to probe from the remaining candidates. select settles the simple cases
 * first: an empty list gives -1, a single port is returned as is, and the request's own port wins
 * while it is still a candidate. Only after that does the policy apply. Sequence takes the head,
 * Random picks uniformly, and Optimized reorders the list by the cache's history and then takes
 * the head.
 */
package com.velravik.sdk.netport;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * URL访问策略
 *
 */
public enum NetPortPolicy {

    Sequence(0), Random(1), Optimized(2);

    private final int mNumPolicy;
    /**
     * Created on the first random pick; enum constants are single instances, so every user of
     * Random shares this generator.
     */
    private Random mRandom;

    NetPortPolicy(int num) {
        mNumPolicy = num;
    }

    public int select(String ssid, List<Integer> ports, int value) {
        // -1 equals NetPortManager.ERROR_PORT.
        if (isListEmpty(ports)) return -1;
        if (ports.size() == 1) return ports.get(0);
        //如果原端口还在待测列表中，直接返回原端口
        int valueIndex = ports.indexOf(value);
        if (valueIndex != -1) return value;

        switch (mNumPolicy) {
            case 0:
                return sequenceSelect(ssid, ports);
            case 1:
                return randomSelect(ssid, ports);
            case 2:
                return optimizedSelect(ssid, ports);
            default:
                return sequenceSelect(ssid, ports);
        }
    }

    /**
     * Reads the SSID's usable and failed history from the singleton cache, which may fall back to
     * disk, and reorders the caller's list in place.
     */
    private int optimizedSelect(String ssid, List<Integer> ports) {
        NetPortCache cache = NetPortCache.get();
        List<Integer> usablePorts = cache.getUsablePorts(ssid);
        List<Integer> failedPorts = cache.getFailedPorts(ssid);
        List<Integer> targetPorts = sort(ports, usablePorts, failedPorts);

        return sequenceSelect(ssid, targetPorts);
    }

    /**
     * Mutates and returns the given list. Failed ports move to the end, then usable ports move to
     * the front, each later one ahead of earlier ones. E.g. ports [80, 8080, 8000], failed [80]
     * and usable [8000] give [8080, 8000, 80] and then [8000, 8080, 80], so 8000 is tried first.
     */
    private List<Integer> sort(List<Integer> ports, List<Integer> usablePorts, List<Integer> failedPorts) {
        if (isListEmpty(ports)) return ports;
        if (!isListEmpty(failedPorts)) {
            Iterator<Integer> failedIterator = failedPorts.iterator();
            while (failedIterator.hasNext()) {
                int failed = failedIterator.next();
                int failedIndex = ports.indexOf(failed);
                if (failedIndex != -1) {
                    Integer failedPort = ports.get(failedIndex);
                    ports.remove(failedIndex);
                    ports.add(failedPort);
                }
            }
        }
        if (!isListEmpty(usablePorts)) {
            Iterator<Integer> usableIterator = usablePorts.iterator();
            while (usableIterator.hasNext()) {
                Integer usablePort = usableIterator.next();
                int usableIndex = ports.indexOf(usablePort);
                if (usableIndex != -1) {
                    Integer targetPort = ports.get(usableIndex);
                    ports.remove(usableIndex);
                    ports.add(0, targetPort);
                }
            }

        }

        return ports;
    }

    private boolean isListEmpty(List list) {
        return NetPortUtil.isListEmpty(list);
    }

    /**
     * 随机选择
     * @param ssid SSID
     * @param ports 端口列表
     * @return 端口
     */
    private int randomSelect(String ssid, List<Integer> ports) {
        if (mRandom == null) {
            mRandom = new Random();
        }
        // nextInt gives an index from 0 to size minus one.
        int index = mRandom.nextInt(ports.size());
        return ports.get(index);
    }

    /**
     * 顺序查找端口
     * @param ssid SSID
     * @param ports 端口列表
     * @return 端口
     */
    private int sequenceSelect(String ssid, List<Integer> ports) {
        if (ports == null || ports.isEmpty()) {
            return NetPortManager.ERROR_PORT;
        }
        return ports.get(0);
    }
}
