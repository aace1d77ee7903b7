/*
 * Plain data holder for one guide category; subCategories starts as an empty list, so a category
 * parsed without sub-categories can still be iterated without a null check.
 */
package model;

import java.util.ArrayList;

import prompt.ChatSuggestion;

/** A guide category with its sub-categories, from the categories document. */
public class Category {
    public String catName;
    public boolean isPro;
    public boolean isEnable;
    public int priority;
    public String imageUrl;
    public ArrayList<ChatSuggestion> subCategories = new ArrayList<>();
}
