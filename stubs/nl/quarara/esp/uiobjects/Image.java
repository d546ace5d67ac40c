/* ESP stand-in: an image on a screen. */
package nl.quarara.esp.uiobjects;

public class Image extends UIObject {
}
