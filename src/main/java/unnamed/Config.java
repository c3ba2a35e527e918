/*
 * The network settings: five strings, kept in order.
 */
package unnamed;

public final class Config {
    public final String[] values;

    public Config(String first, String second, String third, String fourth, String fifth) {
        values = new String[] {first, second, third, fourth, fifth};
    }
}
