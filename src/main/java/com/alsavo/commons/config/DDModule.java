/*
 * One configured module: its id, screen type, title, tab styling, list settings and content
 * entries. It is Serializable so that it can travel in fragment arguments.
 */
package com.alsavo.commons.config;

import com.alsavo.commons.bean.DDContent;

import java.io.Serializable;
import java.util.List;

public class DDModule implements Serializable {

    public String id;

    public String uiType;

    public String title;

    public boolean isSpot;

    /** Shown in the tab bar; the others are listed on the "more" page. */
    public boolean isShow;

    public DDTextStyle navBar;

    public DDListConfig listConfig;

    public List<DDContent> contentList;
}
