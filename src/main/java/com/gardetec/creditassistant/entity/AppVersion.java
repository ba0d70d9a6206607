/*
 * Holds one app update record: its lowest version, title, description, update text, download url
 * and mandatory flag. It has no setters, so its values can only come from direct field writes such
 * as JSON parsing.
 */
package com.gardetec.creditassistant.entity;

public class AppVersion {

    private String lowVersion;
    private String title;
    private String desc;
    private String updateText;
    private String url;
    private boolean mandatoryUpdate;

    public String getLowVersion() {
        return lowVersion;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUpdateText() {
        return updateText;
    }

    public String getUrl() {
        return url;
    }

    public boolean isMandatoryUpdate() {
        return mandatoryUpdate;
    }
}
