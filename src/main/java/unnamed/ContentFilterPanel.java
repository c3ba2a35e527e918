/*
 * Shows one of three ListBox pages at a time: page 0 is a menu built from menuEntries, page 1
 * holds either report categories or ratings, and page 2 holds the subcategories of the chosen
 * category. startTransition starts a 500-unit slide that animate advances on each tick, and
 * showPage finishes it by showing only the target page and sending that page's title to the
 * listener. The getters map the selected rows of pages 1 and 2 back to names through the static
 * tables built in cinitclone. Those tables must exist before resize or the load methods run.
 */
package unnamed;

public final class ContentFilterPanel extends Widget
{

    private ListBox menuGroup = new ListBox(false, true);
    private String titleText;
    private ListBox categoryGroup;
    private String descriptionText;
    private ListBox optionGroup;
    private String subtitleText;
    private int selectedIndex;
    private int animState;
    private int targetIndex;
    private int animCounter;
    private boolean expanded;
    public TitleListener listener;

    public final boolean isFocusable()
    {
        return true;
    }

    public final boolean isTouchable()
    {
        return true;
    }

    public final void paint(Graphic g, int i, int j)
    {
    }

    public ContentFilterPanel()
    {
        super();
        add(menuGroup);
        categoryGroup = new ListBox(false, true);
        add(categoryGroup);
        optionGroup = new ListBox(false, true);
        add(optionGroup);
    }

    public static void cinitclone()
    {
        menuEntries = new Graphic[] {
                new Graphic(Texts.command12Text, 12, '7'), new Graphic(Texts.command96Text, 96), new Graphic(Texts.command89Text, 89), new Graphic(Texts.command93Text, 93), new Graphic(Texts.command94Text, 94), new Graphic(Texts.command95Text, 95, '#')
            };
        ratingEntries = (new Graphic[] {
                new Graphic(Texts.command102Text, 102), new Graphic(Texts.command98Text, 98)
            });
        categoryNames = (new String[] {
                "porn", "violence", "hate", "dangerous", "rights", "spam"
            });
        categoryOptions = new String[][] {
                Texts.pornSubcategories, Texts.violenceSubcategories, Texts.hateSubcategories, Texts.dangerousSubcategories, Texts.rightsSubcategories, new String[0]
            };
    }

    /**
     * Stops at page 0, and also at page 1 when the page was loaded with the expanded flag, so page
     * 1 then acts as the first page.
     */
    public final boolean previousPage()
    {
        if(selectedIndex == 0 || selectedIndex == 1 && expanded)
        {
            return false;
        } else
        {
            startTransition(selectedIndex - 1);
            return true;
        }
    }

    /**
     * Clears expanded so that later back navigation can reach page 0 again; a true flag switches
     * at once, false slides.
     */
    public final void showFirstPage(boolean flag)
    {
        expanded = false;
        selectPage(0, flag);
    }

    public final void refreshSelection(boolean flag)
    {
        setOptionChecked(selectedIndex, flag);
    }

    private void setOptionChecked(int page, boolean active)
    {
        getOption(page).setActive(active);
    }

    private void selectPage(int page, boolean instant)
    {
        if(instant)
            showPage(page);
        else
            startTransition(page);
    }

    /**
     * Returns the id of the selected item on the page now shown.
     */
    public final int getSelectedId()
    {
        return getOption(selectedIndex).getSelectedId();
    }

    private ListBox currentOption()
    {
        return getOption(selectedIndex);
    }

    private ListBox targetOption()
    {
        return getOption(targetIndex);
    }

    public final String getCategoryName()
    {
        int i = categoryGroup.getSelectedIndex();
        // The category index is used for reportCategoryNames, categoryNames and categoryOptions
        // alike, so the three must stay in the same order.
        return Texts.reportCategoryNames[i];
    }

    public final String getCategoryKeyword()
    {
        int i = categoryGroup.getSelectedIndex();
        return categoryNames[i];
    }

    public final String getSubOptionName()
    {
        int i = categoryGroup.getSelectedIndex();
        int j = optionGroup.getSelectedIndex();
        // Any sub index at or past the category's option count gives an empty string, as it always
        // does for the last category, whose array is empty.
        if(j < categoryOptions[i].length)
            return categoryOptions[i][j];
        else
            return "";
    }

    private ListBox getOption(int i)
    {
        // Only 0, 1 and 2 are valid pages; any other index gives null.
        switch(i)
        {
        default:
            return null;

        case 0:
            return menuGroup;

        case 1:
            return categoryGroup;

        case 2:
            return optionGroup;
        }
    }

    /**
     * elapsed is the time since the last tick; the result is true while a slide is running,
     * including its final tick, so the caller knows to keep ticking.
     */
    public final boolean animate(int elapsed)
    {
        if(animState != 0)
        {
            // Slide the current page out and the target page in while the counter runs down
            animCounter -= elapsed;
            if(animCounter > 0)
            {
                // Distance moved so far, e.g. width 240 with 250 of 500 left gives j = 120.
                int j = width - (width * animCounter) / 500;
                if(targetIndex < selectedIndex)
                {
                    // Moving back, the current page slides right to 120 and the target enters from
                    // the left at -120; moving forward mirrors this.
                    currentOption().setX(j);
                    targetOption().setX(0 - width + j);
                } else
                {
                    currentOption().setX(0 - j);
                    targetOption().setX(width - j);
                }
            } else
            {
                // Once the counter reaches zero or below, the target snaps to x 0 and animState
                // returns to 0.
                showPage(targetIndex);
            }
            return true;
        } else
        {
            return false;
        }
    }

    private void startTransition(int page)
    {
        // A request for the page already shown, or one made during a slide, is dropped.
        if(page == selectedIndex || animState == 1)
        {
            return;
        } else
        {
            // The old page stops taking input at once, but stays visible until showPage hides it.
            setOptionChecked(selectedIndex, false);
            targetIndex = page;
            getOption(page).setVisible(true);
            animCounter = 500;
            animState = 1;
            return;
        }
    }

    private void showPage(int page)
    {
        // Used both to end a slide and to switch pages instantly, so it resets every page's state
        // rather than relying on startTransition.
        animState = 0;
        ListBox list = getOption(page);
        selectedIndex = page;
        list.setVisible(true);
        list.setActive(true);
        list.setX(0);
        for(int j = 0; j < 3; j++)
            if(j != page)
            {
                ListBox other = getOption(j);
                other.setVisible(false);
                other.setActive(false);
            }

        if(listener != null)
        {
            String s;
            // The title comes from the text set when the page was filled, so it is null if that
            // has not happened yet.
            switch(page)
            {
            default:
                s = null;
                break;

            case 0:
                s = titleText;
                break;

            case 1:
                s = descriptionText;
                break;

            case 2:
                s = subtitleText;
                break;
            }
            listener.onTitleChanged(s);
        }
    }

    public final void populateSubOptions()
    {
        // Rebuilds page 2 from the category now selected on page 1 and then always slides to it;
        // every row gets id 97.
        optionGroup.clear();
        int i = categoryGroup.getSelectedIndex();
        String[] options = categoryOptions[i];
        for(int j = 0; j < options.length; j++)
        {
            ListItem item = new ListItem(options[j]);
            item.setWidth(optionGroup.getItemWidth());
            optionGroup.addItem(item, 97);
        }

        subtitleText = Texts.subcategoryPageTitle;
        selectPage(2, false);
    }

    public final void resize(int i, int j, int k, int l)
    {
        // All three pages fill the panel at the same origin; only x moves during a slide.
        menuGroup.setBounds(0, 0, width, height);
        categoryGroup.setBounds(0, 0, width, height);
        optionGroup.setBounds(0, 0, width, height);
        // The menu is filled only on the first resize, so later resizes do not add its items
        // again.
        if(menuGroup.getItemCount() == 0)
        {
            // Entry 94 is only offered when extended features are enabled
            for(int i1 = 0; i1 < menuEntries.length; i1++)
                if(menuEntries[i1].id != 94 || FeatureFlags.isExtendedEnabled())
                {
                    ListItem item;
                    // Entries built with a shortcut character pass it on to their list item.
                    if(menuEntries[i1].shortcut != null)
                        item = new ListItem(menuEntries[i1].text, menuEntries[i1].shortcut.charValue());
                    else
                        item = new ListItem(menuEntries[i1].text);
                    item.setWidth(menuGroup.getItemWidth());
                    menuGroup.addItem(item, menuEntries[i1].id);
                }

            titleText = Texts.menuPageTitle;
        }
    }

    public final void loadCategories(boolean flag)
    {
        expanded = flag;
        categoryGroup.clear();
        int i = 0;
        while(i < Texts.reportCategoryNames.length)
        {
            ListItem item = new ListItem(Texts.reportCategoryNames[i]);
            item.setWidth(categoryGroup.getItemWidth());
            // Rows whose category has subcategories get id 76, the others 97, the id that
            // populateSubOptions also gives its rows. categoryOptions is indexed in step with
            // reportCategoryNames, so it must be at least as long.
            categoryGroup.addItem(item, categoryOptions[i].length != 0 ? 76 : 97);
            i++;
        }
        descriptionText = Texts.categoryPageTitle;
        selectPage(1, flag);
    }

    public final void loadRatings(boolean flag)
    {
        expanded = flag;
        // Ratings reuse page 1, replacing any categories, so the category getters then read rating
        // rows by index.
        categoryGroup.clear();
        for(int i = 0; i < ratingEntries.length; i++)
        {
            ListItem item = new ListItem(ratingEntries[i].text);
            item.setWidth(categoryGroup.getItemWidth());
            categoryGroup.addItem(item, ratingEntries[i].id);
        }

        descriptionText = Texts.command94Text;
        selectPage(1, flag);
    }

    public static void clears()
    {
        menuEntries = null;
        ratingEntries = null;
        categoryNames = null;
        categoryOptions = null;
    }

    private static Graphic menuEntries[];
    private static Graphic ratingEntries[];
    private static String categoryNames[];
    private static String categoryOptions[][];

    static
    {
        Static.regClass(5);
        cinitclone();
    }
}
