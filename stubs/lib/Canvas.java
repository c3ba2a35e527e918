/*
 * Port layer: the canvas this program paints on. It hands on to MicroEmulator's MIDP Canvas,
 * which delivers paint, key, pointer and visibility callbacks.
 */
package lib;

public abstract class Canvas extends javax.microedition.lcdui.Canvas {
}
