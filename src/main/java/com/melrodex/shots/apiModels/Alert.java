/*
 * Plain data holder for an alert's text, link, status and button titles.
 */
package com.melrodex.shots.apiModels;

public class Alert {

    public String title;
    public String message;
    public String linkURL;
    public String status;
    public String actionTitle;
    public String cancelTitle;

}
