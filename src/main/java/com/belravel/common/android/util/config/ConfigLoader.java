package com.belravel.common.android.util.config;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * A named feature config (an XML document on the config server at BASE_URL/config/NAME), fetched once and kept.
 * A config that can't be had reads as an empty node.
 */
public class ConfigLoader {

    private static final Map<String, Node> configs = new HashMap<>();

    public static synchronized Node retrieveConfig(String name) {
        Node config = configs.get(name);
        if (config == null) {
            Connection connection = ConnectionFactory.getConnection(BaseConfig.BASE_URL + "/config/" + name,
                    ConnectionFactory.RequestMethod.GET, null, null, null, true, true, false);
            if (!connection.successfulResponse()) return new Node(name);
            config = NodeFactory.nodeFromBytes(connection.data);
            configs.put(name, config);
        }
        return config;
    }
}
