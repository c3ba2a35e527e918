/*
 * Lays out a header label beside a title image and, unless compact, a slider on a second row plus,
 * when extended features are enabled, a footer label beside a footer image on a third. The images
 * and the vertical text offset are static, loaded by cinitclone from the static initializer and
 * released by clears, so cinitclone must have run before construction, which reads the title image
 * height. The constructor and resize both call layout, which computes contentY; paint then uses it
 * to place the images.
 */
package unnamed;

public final class SettingsPanel extends Widget
{

    private static Graphic titleImage;
    private static Graphic footerImage;
    private static int centerOffsetY;
    private Label headerLabel;
    private Label footerLabel;
    private boolean compact;
    private int contentY;
    private Slider slider;

    /**
     * The arguments are ignored; layout works from the widget's own width and height fields.
     */
    public final void resize(int x, int y, int width, int height)
    {
        layout();
    }

    public SettingsPanel(int x, int y, int width, int height, boolean compact)
    {
        super(x, y, width, height);
        this.compact = compact;
        headerLabel = new Label(0, 0, Resources.primaryFont(), Texts.headerLabelText);
        add(headerLabel);
        if(!compact)
        {
            slider = new Slider(0, 0, width - 14, titleImage.getHeight());
            add(slider);
            if(FeatureFlags.isExtendedEnabled())
            {
                footerLabel = new Label(0, 0, Resources.secondaryFont(), Texts.footerLabelText);
                add(footerLabel);
            }
        }
        layout();
    }

    private void layout()
    {
        // Number of rows that are shown, centred vertically in the panel
        int rows = 1;
        if(!compact)
        {
            if(!FeatureFlags.isExtendedEnabled())
                rows = 2;
            else
                rows = 3;
        }
        // Rows are image-high with 20-pixel gaps, e.g. three rows of a 30-pixel image give 90 + 40
        // = 130; a 200-pixel panel then gets contentY = 35.
        int rowsHeight = rows * titleImage.getHeight() + (rows - 1) * 20;
        contentY = (height - rowsHeight) / 2;
        // Labels start 10 pixels right of the image, which paint draws at x 14.
        int labelX = 14 + titleImage.getWidth() + 10;
        headerLabel.setX(labelX);
        headerLabel.setY(contentY + centerOffsetY);
        if(!compact)
        {
            // The slider takes the second row, one image height plus a 20-pixel gap below
            // contentY.
            slider.setBounds(10, contentY + titleImage.getHeight() + 20, width - 14, titleImage.getHeight());
            if(FeatureFlags.isExtendedEnabled())
            {
                footerLabel.setX(labelX);
                // Matches the y at which paint draws the footer image, shifted by the offset that
                // centres the font on it.
                footerLabel.setY(slider.getY() + titleImage.getHeight() + 20 + centerOffsetY);
            }
        }
    }

    public final void paint(Graphic g, int x, int y)
    {
        // Colour 0 fills the whole panel before the images are drawn; x and y are the drawing
        // origin.
        g.setColor(0);
        g.fillRect(x, y, width, height);
        g.drawImage(titleImage, x + 14, y + contentY);
        if(!compact)
        {
            if(FeatureFlags.isExtendedEnabled())
            {
                int footerY = y + slider.getY() + titleImage.getHeight() + 20;
                g.drawImage(footerImage, x + 14, footerY);
            }
        }
    }

    public static void cinitclone()
    {
        titleImage = Resources.getImage(18);
        // Half the difference between image and font heights, e.g. (30 - 20) / 2 = 5, vertically
        // centres a label against the image.
        centerOffsetY = (titleImage.getHeight() - Resources.primaryFont().getHeight()) / 2;
        if(FeatureFlags.isExtendedEnabled())
            footerImage = Resources.getImage(19);
    }

    public static void clears()
    {
        titleImage = null;
        footerImage = null;
        centerOffsetY = 0;
    }

    static
    {
        Static.regClass(25);
        cinitclone();
    }
}
