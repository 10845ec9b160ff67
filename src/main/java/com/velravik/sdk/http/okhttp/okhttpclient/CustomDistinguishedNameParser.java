/*
 * Turns a certificate subject into its RFC 2253 string once, then scans that string left to right
 * to find the value of an attribute by type name. Each attribute is split at '='. Its value is
 * then read up to an unquoted ',', '+' or ';'. Backslash escapes are unescaped, two-digit hex
 * escapes become one char, and quote marks are dropped. The first attribute whose type matches,
 * ignoring case, is returned. If none matches, or the text runs out of '=', the result is null.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

import javax.security.auth.x500.X500Principal;

/**
 * Reads attribute values from a certificate's distinguished name (RFC 2253 form).
 *
 * @hide
 */
public class CustomDistinguishedNameParser {

    private final String dn;

    public CustomDistinguishedNameParser(X500Principal principal) {
        dn = principal.getName(X500Principal.RFC2253);
    }

    /**
     * Value of the first (most specific) attribute of the given type, or null.
     */
    public String findMostSpecific(String attributeType) {
        int pos = 0;
        int length = dn.length();
        while (pos < length) {
            int eq = dn.indexOf('=', pos);
            if (eq < 0) {
                return null;
            }
            String type = dn.substring(pos, eq).trim();
            StringBuilder value = new StringBuilder();
            boolean quoted = false;
            int i = eq + 1;
            for (; i < length; i++) {
                char c = dn.charAt(i);
                if (c == '\\' && i + 1 < length) {
                    char next = dn.charAt(++i);
                    // A hex escape needs two hex digits: for example, \2C yields char 0x2C, a
                    // comma, and i skips both digits.
                    if (isHex(next) && i + 1 < length && isHex(dn.charAt(i + 1))) {
                        value.append((char) Integer.parseInt(dn.substring(i, i + 2), 16));
                        i++;
                    } else {
                        value.append(next);
                    }
                } else if (c == '"') {
                    quoted = !quoted;
                } else if (!quoted && (c == ',' || c == '+' || c == ';')) {
                    break;
                } else {
                    value.append(c);
                }
            }
            if (type.equalsIgnoreCase(attributeType)) {
                return value.toString();
            }
            // Steps past the separator. At the end of dn, i equals length, so the loop stops.
            pos = i + 1;
        }
        return null;
    }

    private static boolean isHex(char c) {
        return Character.digit(c, 16) >= 0;
    }
}
