package unnamed;

import org.junit.Test;

public class StartTest {
    @Test
    public void startsOnTheMenuSlidesToTheReportCategoriesAndBack() throws Exception {
        MainMidlet midlet = Host.start();
        Host.await(() -> Texts.menuPageTitle.equals(midlet.title.text));
        Host.press(Host.DOWN, Host.DOWN, Host.DOWN, Host.DOWN, Host.DOWN);
        Host.await(() -> midlet.filter.getSelectedId() == 95);
        Host.press(Host.FIRE);
        Host.await(() -> Texts.categoryPageTitle.equals(midlet.title.text));
        Host.press(Host.RIGHT_SOFT);
        Host.await(() -> Texts.menuPageTitle.equals(midlet.title.text));
    }
}
