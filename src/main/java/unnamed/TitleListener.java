/*
 * Told the title of each page a panel shows.
 */
package unnamed;

public interface TitleListener {
    void onTitleChanged(String title);
}
