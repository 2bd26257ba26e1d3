package com.netease.httpdns.dnsjava;

import org.xbill.DNS.ARecord;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.TextParseException;
import org.xbill.DNS.Type;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks names up with the dnsjava library, straight from the DNS servers.
 */
public class DnsJava {
    private static final DnsJava sInstance = new DnsJava();

    public static DnsJava getInstance() {
        return sInstance;
    }

    /**
     * The name's A records as addresses; empty where the lookup found none.
     */
    public List<String> getIps(String domain, String token) throws TextParseException {
        List<String> ips = new ArrayList<String>();
        Record[] records = new Lookup(domain, Type.A).run();
        if (records != null) {
            for (Record record : records) {
                ips.add(((ARecord) record).getAddress().getHostAddress());
            }
        }
        return ips;
    }
}
