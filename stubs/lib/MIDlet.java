/*
 * Port layer: the MIDlet base this program's MIDlets extend. It hands on to MicroEmulator's MIDP
 * MIDlet, which drives startApp, pauseApp and destroyApp and serves getAppProperty.
 */
package lib;

public abstract class MIDlet extends javax.microedition.midlet.MIDlet {
}
