/* ESP stand-in: the maker's texts are not to be had, so a code translates to itself. */
package nl.quarara.esp.util;

public class TranslationHelper {
    public String translate(String code) {
        return code;
    }
}
