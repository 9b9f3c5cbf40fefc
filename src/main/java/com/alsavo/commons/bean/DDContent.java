/*
 * One list entry as read from the config: its title and its cover image.
 */
package com.alsavo.commons.bean;

import java.io.Serializable;

public class DDContent implements Serializable {

    public String title;

    public DDImage cover;
}
