/*
 * Plain data holder for one act-as entry, with no behaviour; every field is set by whatever parses
 * the settings document.
 */
package model;

/** An AI-guide ("act as") entry from the settings document's act_as list. */
public class ActAs {
    public String imageName;
    public String imageUrl;
    public boolean isEnable;
    public boolean isPro;
    public String name;
    public String value;
    public long priority;
}
