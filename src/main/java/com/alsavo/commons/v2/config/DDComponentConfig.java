/*
 * Component settings for a module, looked up by module id; container_type is read from the config.
 */
package com.alsavo.commons.v2.config;

public class DDComponentConfig {

    public String container_type;
}
