/*
 * Gson target holding two rule texts under the keys "rule1" and "rule2".
 */
package me.bravorix.model;

import com.google.gson.annotations.SerializedName;

public class RulesObject {
    @SerializedName("rule1")
    public String rule1;

    @SerializedName("rule2")
    public String rule2;

    public String getRule1() {
        return this.rule1;
    }

    public String getRule2() {
        return this.rule2;
    }
}
