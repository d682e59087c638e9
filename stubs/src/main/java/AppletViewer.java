// Stand-in for the applet viewer, the host program that starts HexenApplet: it does the host's
// part and no more. Code base and document base are the folder the applet's classes were loaded
// from, so Hexenbilder/ resolves there.

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

public class AppletViewer implements AppletStub, AppletContext {
	private URL base;

	public AppletViewer(URL base) {
		this.base = base;
	}

	public static void main(String[] args) throws Exception {
		HexenApplet applet = new HexenApplet();
		applet.setStub(new AppletViewer(new URL(HexenApplet.class.getResource("HexenApplet.class"), ".")));

		Frame frame = new Frame("HexenApplet");
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		frame.add(applet);
		// Displayable before init, which creates its off-screen image; init runs on this thread,
		// not on the event dispatch thread.
		frame.addNotify();
		applet.init();
		applet.setPreferredSize(applet.getSize());
		frame.pack();
		frame.setVisible(true);
		applet.start();
	}

	public URL getCodeBase() {
		return base;
	}

	public URL getDocumentBase() {
		return base;
	}

	public AppletContext getAppletContext() {
		return this;
	}

	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public boolean isActive() {
		return false;
	}

	public String getParameter(String name) {
		return null;
	}

	public void appletResize(int width, int height) {
	}

	public AudioClip getAudioClip(URL url) {
		return null;
	}

	public Applet getApplet(String name) {
		return null;
	}

	public Enumeration<Applet> getApplets() {
		return null;
	}

	public void showDocument(URL url) {
	}

	public void showDocument(URL url, String target) {
	}

	public void showStatus(String status) {
	}

	public void setStream(String key, InputStream stream) {
	}

	public InputStream getStream(String key) {
		return null;
	}

	public Iterator<String> getStreamKeys() {
		return null;
	}
}
