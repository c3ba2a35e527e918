/*
 * The program's display texts.
 */
package unnamed;

/**
 * Every text is a public, non-final static field, so any code can replace it at run time, and
 * readers see the current value.
 */
public final class Texts {
    public static String command12Text = "Help";
    public static String command89Text = "Settings";
    public static String command93Text = "Share";
    public static String command94Text = "Rate video";
    public static String command95Text = "Report video";
    public static String command96Text = "Search";
    public static String command98Text = "Dislike";
    public static String command102Text = "Like";
    /**
     * ContentFilterPanelTest expects these titles to reach a panel's listener as its pages change.
     * loadRatings titles its page with command94Text instead.
     */
    public static String menuPageTitle = "Menu";
    public static String categoryPageTitle = "Report reason";
    public static String subcategoryPageTitle = "Details";
    public static String headerLabelText = "Volume";
    public static String footerLabelText = "High quality";
    /**
     * In the order of ContentFilterPanel's keywords: porn, violence, hate, dangerous, rights, spam.
     */
    public static String[] reportCategoryNames = {"Sexual content", "Violent content", "Hateful content", "Dangerous acts", "Rights infringement", "Spam"};
    /**
     * There is one subcategory list for each report category except the last, spam. For spam, and
     * for an index past a list's end, ContentFilterPanelTest expects an empty sub-option name.
     */
    public static String[] pornSubcategories = {"Nudity", "Suggestive content"};
    public static String[] violenceSubcategories = {"Graphic violence", "Fighting", "Animal abuse"};
    public static String[] hateSubcategories = {"Promotes hatred", "Harassment"};
    public static String[] dangerousSubcategories = {"Drug abuse", "Self-harm", "Weapons"};
    public static String[] rightsSubcategories = {"Copyright", "Privacy"};

    private Texts() {
    }
}
