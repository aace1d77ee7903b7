/*
 * Plain data holder for one suggestion group; questions starts empty, so a group without questions
 * can be iterated without a null check.
 */
package model;

import java.util.ArrayList;

/** A suggestion group from the settings document's suggestions list. */
public class Suggestion {
    public String catName;
    public String iconName;
    public String iconUrl;
    public boolean isEnable;
    public boolean isPro;
    public long priority;
    public ArrayList<String> questions = new ArrayList<>();
}
