/*
 * Holds two strings, password_rule and password_rule_js, behind plain accessors. Nothing here
 * checks their content, so either is null until set.
 */
package com.prilemex.user.bean;

public class PasswordRuleBean {

    private String password_rule;
    private String password_rule_js;

    public String getPassword_rule() {
        return password_rule;
    }

    public String getPassword_rule_js() {
        return password_rule_js;
    }

    public void setPassword_rule(String password_rule) {
        this.password_rule = password_rule;
    }

    public void setPassword_rule_js(String password_rule_js) {
        this.password_rule_js = password_rule_js;
    }
}
