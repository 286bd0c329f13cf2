/*
 * Tests ObjectWrapper in the roles its constructors give it: loading a map through a content
 * provider, reading a byte buffer, parsing a consent string, writing JSON params, forwarding menu
 * and overlay callbacks and building a component graph. It also tests LibraryVersionFactory. Rows
 * serves whatever Rows.cursor holds, and log gathers the calls from every recorder proxy in order.
 */
package com.drarofen.mellelia.helpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import actionbar.*;
import android.app.Application;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.util.JsonWriter;
import android.view.Window;
import androidx.appcompat.view.menu.MenuPresenter;
import app.library.*;
import collection.CompactMap;
import com.google.android.gms.internal.ads.*;
import com.google.android.gms.internal.measurement.o4_2;
import config.Flags;
import di.*;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.nio.*;
import java.util.*;
import measurement.ConsentState;
import menu.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import overlay.OverlayBridge;
import shared.OverflowPresenter;
import view.SwitchExtractor;

@RunWith(RobolectricTestRunner.class)
public class ObjectWrapperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> log = new ArrayList<>();

    static class Rows extends ContentProvider {
        /**
         * Static so that load can set the rows the provider returns on its next query.
         */
        static MatrixCursor cursor;

        public Cursor query(Uri u, String[] c, String s, String[] a, String o) { return cursor; }
        public boolean onCreate() { return true; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private <T> T recorder(Class<T> type, boolean answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            // Logs the method name followed by the first argument when that is an Integer, for
            // example onPanelClosed108.
            log.add(m.getName() + (a != null && a[0] instanceof Integer ? a[0] : ""));
            return m.getReturnType() == boolean.class ? answer : null;
        }));
    }

    private Map load(int rows, Object... last) {
        // Negative rows make the query return null; otherwise rows - 1 rows ("k" + i, i) are
        // followed by the row last.
        Rows.cursor = rows < 0 ? null : new MatrixCursor(o4_2.D);
        for (int i = 0; i < rows; i++) Rows.cursor.addRow(i < rows - 1 ? new Object[] {"k" + i, i} : last);
        return (Map) new ObjectWrapper(0, new o4_2(app.getContentResolver(), Uri.parse("content://cfg"))).loadValues();
    }

    @Test
    public void loadValues() {
        Robolectric.setupContentProvider(Rows.class, "cfg");
        assertTrue(load(-1).isEmpty() && load(0).isEmpty());
        Map small = load(256, "k0", "x");
        // 256 rows yield 255 keys because the last row overwrites k0 with "x"; values come back as
        // strings, so k1 maps to "1".
        assertEquals(Arrays.asList(CompactMap.class, 255, "x", "1"), Arrays.asList(small.getClass(), small.size(), small.get("k0"), small.get("k1")));
        // The cursor is closed after a successful load and also after one that throws.
        assertTrue(Rows.cursor.isClosed());
        var bad = new Object() {
            @Override public String toString() { throw new IllegalStateException(); }
        };
        assertThrows(IllegalStateException.class, () -> load(1, bad, "v"));
        assertTrue(Rows.cursor.isClosed());
        Map big = load(257, "k0", "x");
        // 257 rows yield 256 keys, and at that size a HashMap replaces CompactMap.
        assertEquals(Arrays.asList(HashMap.class, 256), Arrays.asList(big.getClass(), big.size()));
    }

    @Test
    public void readAndSkip() {
        ByteBuffer buffer = ByteBuffer.wrap(new byte[] {-1, -1, -1, -1, 0, 0, 1, 2}).order(ByteOrder.LITTLE_ENDIAN);
        var w = new ObjectWrapper(buffer);
        assertEquals(4294967295L, w.readUnsignedInt());
        assertEquals(4, buffer.position());
        // The bytes 0, 0, 1, 2 give 258, that is 1 × 256 + 2.
        assertEquals(258, w.readUnsignedInt());
        w.skipBytes(-6);
        assertEquals(2, buffer.position());
        // From position 2, skipping 7 would pass the limit of 8, so the call throws.
        assertThrows(IllegalArgumentException.class, () -> w.skipBytes(7));
    }

    @Test
    public void fromString() {
        ObjectWrapper one = ObjectWrapper.fromString("1");
        assertEquals(Arrays.asList(24, ConsentState.GRANTED), Arrays.asList(one.kind, one.target));
        assertEquals(Collections.nCopies(2, ConsentState.UNINITIALIZED), Arrays.asList(ObjectWrapper.fromString("10").target, ObjectWrapper.fromString(null).target));
    }

    @Test
    public void writeParams() throws Exception {
        var out = new StringWriter();
        var writer = new JsonWriter(out).beginArray().beginObject();
        new ObjectWrapper(0, "boom").writeParams(writer);
        writer.endObject().beginObject();
        new ObjectWrapper(0, null).writeParams(writer);
        // A message goes under error_description; null gives an empty params object.
        assertEquals("[{\"params\":{\"error_description\":\"boom\"}},{\"params\":{}", out.toString());
    }

    @Test
    public void menuCallbacks() {
        var root = new MenuModel(app);
        MenuPresenter closes = recorder(MenuPresenter.class, false);
        root.addMenuPresenter(closes);
        var sub = new NestedMenu(root, new MenuEntry(42));
        var presenter = new OverflowPresenter();
        presenter.menu = root;
        presenter.callback = recorder(MenuCallback.class, true);
        var w = new ObjectWrapper(0, presenter);
        w.onPanelStateChanged(sub, true);
        // The two panel-state calls log one onCloseMenu on root's presenter and two
        // onPanelStateChanged on the callback.
        w.onPanelStateChanged(root, true);
        assertFalse(w.onPrepareMenu(root));
        // Only the sub-menu reaches the callback, which answers true, and its item id 42 is kept
        // as openSubMenuId.
        assertTrue(w.onPrepareMenu(sub));
        assertEquals(42, presenter.openSubMenuId);
        boolean[] showing = {true};
        var toolbar = new DecorToolbar(new OverflowToolbar(app) {
            @Override public boolean isOverflowShowing() { return showing[0]; }
        });
        // In the first pass the overflow is showing, so panel 108 is closed. In the second,
        // prepared true gives onPreparePanel0 and then onMenuOpened108. In the third, prepared
        // false stops after onPreparePanel0.
        for (boolean prepared : new boolean[] {true, true, false}) {
            new ObjectWrapper(0, new ToolbarWrapper(toolbar, recorder(Window.Callback.class, prepared))).onMenuOpened(root);
            showing[0] = false;
        }
        assertEquals(Arrays.asList("initForMenu", "onCloseMenu", "onPanelStateChanged", "onPanelStateChanged", "onPrepareMenu",
                "onPanelClosed108", "onPreparePanel0", "onMenuOpened108", "onPreparePanel0"), log);
    }

    @Test
    public void componentGraph() {
        AppComponent c = new ObjectWrapper(0, app).createComponentGraph();
        Built root = (Built) c.rootProvider.get();
        // rootProvider returns one shared instance, while managerProvider builds a new one on each
        // call.
        assertSame(root, c.rootProvider.get());
        Built manager = (Built) root.parts.get(1);
        assertNotSame(manager, c.managerProvider.get());
        // The manager's first four parts are the application, the defaults, the application
        // context and the combined object, in that order.
        assertEquals(Arrays.asList(app, c.defaultsProvider.get(), app.getApplicationContext(), c.combinedProvider.get()), manager.parts.subList(0, 4));
    }

    @Test
    public void overlayEvents() {
        var bridge = new OverlayBridge();
        var w = new ObjectWrapper(0, bridge);
        bridge.overlayOpen = true;
        // Of these five events, 8152 also stores id1 as overlayId, and 8161 is sent as a failure
        // carrying its own code.
        for (int code : new int[] {8152, 8153, 8155, 8161, 9999}) w.onOverlayEvent(new z01(code, code == 8152 ? "id1" : ""));
        assertEquals("id1", bridge.overlayId);
        w.onOverlayEvent(new z01(8157, null));
        // Set only around the 8160 event and removed at once, so later tests see Flags unchanged.
        Flags.instance.values.put(ei.ka, true);
        w.onOverlayEvent(new z01(8160, "id2"));
        Flags.instance.values.remove(ei.ka);
        assertEquals(Arrays.asList(null, false), Arrays.asList(bridge.overlayId, bridge.overlayOpen));
        assertEquals("[onLMDOverlayOpened={}, onLMDOverlayClicked={}, onLMDOverlayClose={}, onLMDOverlayFailedToOpen={error=8161}, "
                + "onLMDOverlayFailedToOpen={error=8160}]", bridge.sentEvents.toString());
    }

    private String version(int kind) {
        return ((LibraryVersion) new LibraryVersionFactory(0, new SwitchExtractor(kind), "n").create(t -> t == Context.class ? app : null)).version;
    }

    @Test
    public void libraryVersions() {
        // With no features set, kinds 10 and 11 give empty strings.
        String v = version(8) + "," + version(9) + "," + version(10) + "," + version(11) + ",";
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
        // Kind 10 reports watch once that feature is set, and tv when television is set as well.
        v += version(10) + ",";
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.type.television", true);
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android vending/x");
        // Kind 11 gives the installer name with the space and the slash turned into underscores.
        assertEquals("34,23,,,watch,tv,com.android_vending_x", v + version(10) + "," + version(11));
    }
}
