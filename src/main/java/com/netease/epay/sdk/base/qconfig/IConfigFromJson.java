/*
 * Takes one config from ConfigQuery.queryCfg, null when absent; queryCfg ignores the return value.
 */
package com.netease.epay.sdk.base.qconfig;

import org.json.JSONObject;

public interface IConfigFromJson {
    IConfigFromJson json(JSONObject json);
}
