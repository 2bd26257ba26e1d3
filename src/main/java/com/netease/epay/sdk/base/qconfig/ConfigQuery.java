package com.netease.epay.sdk.base.qconfig;

import org.json.JSONObject;

/**
 * Keeps the configs the payment server sent, one JSONObject from config name to config, and hands
 * a named config to whoever asks for it.
 */
public class ConfigQuery {
    private static final ConfigQuery instance = new ConfigQuery();

    private JSONObject configs = new JSONObject();

    public static ConfigQuery getInstance() {
        return instance;
    }

    public void setConfigs(JSONObject configs) {
        this.configs = configs;
    }

    /**
     * Hands config.json() the named config, or null where the server sent none.
     */
    public void queryCfg(String name, IConfigFromJson config) {
        config.json(configs.optJSONObject(name));
    }
}
