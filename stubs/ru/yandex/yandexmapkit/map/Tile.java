// Stand-in for a Yandex MapKit internal (not served by any package registry): one map tile, with
// the members the committed MapKit files TiledSurface, PolylineTileRenderer and TileSet use. The
// stand-in downloads nothing, so a tile never gets a source image or layer data.
package ru.yandex.yandexmapkit.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

/** A square of the map at (tileX, tileY) on one zoom level and layer. */
public class Tile {

    /** Side of a tile in tile units; on screen it is this times getFactorScaleTile() pixels. */
    private static final int SIZE_TILE = 128;
    private static final float FACTOR_SCALE_TILE = 2f;
    private static final float FACTOR_SIZE_TILE = 1f;

    /** Options for decoding tile images. */
    public static final BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();

    static {
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
    }

    public final int tileX;
    public final int tileY;
    public final int zoom;
    /** The layer id the tile belongs to. */
    public final int type;

    /** 0 = needs the network, 3/4/5 = other sources (see TiledSurface.updateTile). */
    public byte sourceType;
    /** 0 = not requested, 1 = requested. */
    public byte downloadState;
    /** 0x1 = image loaded, 0x4 = placeholder made from a parent tile. */
    public byte flags;
    public int layerCount;
    public boolean visible;
    public boolean dirty;
    public boolean skipUpdate;
    public long lastUsed;

    private Bitmap bitmap;
    private Bitmap sourceBitmap;
    private Object layerData;
    private boolean changed;
    private final List<TileRenderEntry> entries = new ArrayList<>();

    public Tile(int tileX, int tileY, int zoom, int type) {
        this.tileX = tileX;
        this.tileY = tileY;
        this.zoom = zoom;
        this.type = type;
    }

    public static int getSizeTile() {
        return SIZE_TILE;
    }

    public static float getFactorScaleTile() {
        return FACTOR_SCALE_TILE;
    }

    public static float getFactorSizeTile() {
        return FACTOR_SIZE_TILE;
    }

    /** Whether tiles are drawn for a high-density screen (lines are then drawn thicker). */
    public static boolean j() {
        return FACTOR_SCALE_TILE >= 2f;
    }

    /** The id of a tile, unique per layer, zoom and position (TileSet's key). */
    public static long makeId(int tileX, int tileY, int zoom, int type) {
        return ((long) (type & 0xFF) << 51) | ((long) (zoom & 0x1F) << 46)
                | ((long) (tileX & 0x7FFFFF) << 23) | (tileY & 0x7FFFFF);
    }

    public long getId() {
        return makeId(tileX, tileY, zoom, type);
    }

    /** The image shown for the tile. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        if (this.bitmap != bitmap) {
            this.bitmap = bitmap;
            changed = true;
        }
    }

    /** The image as loaded, before the render listeners draw on it. */
    public Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

    public Object getLayerData() {
        return layerData;
    }

    public void clearLayers() {
        layerData = null;
        layerCount = 0;
    }

    public void addListener(TileRenderListener listener) {
        if (findRenderEntry(listener) == null) {
            entries.add(listener.createEntry(this));
        }
    }

    /** True when the listener was drawn on this tile and is now removed. */
    public boolean removeListener(TileRenderListener listener) {
        TileRenderEntry entry = findRenderEntry(listener);
        return entry != null && entries.remove(entry);
    }

    public TileRenderEntry findRenderEntry(TileRenderListener listener) {
        for (TileRenderEntry entry : entries) {
            if (entry.listener == listener) {
                return entry;
            }
        }
        return null;
    }

    /** A tile with nothing to show and nothing drawn on it may be dropped from the cache. */
    public boolean isRemovable() {
        return !visible && entries.isEmpty();
    }

    /** Whether the shown image changed since the last call. */
    public boolean update() {
        boolean result = changed;
        changed = false;
        return result;
    }

    /**
     * Makes the shown image again: the source image with every render listener drawn over it.
     * False when there is no source image yet.
     */
    public static boolean rebuild(Tile tile) {
        Bitmap source = tile.sourceBitmap;
        if (source == null) {
            return false;
        }
        Bitmap image = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(image);
        for (TileRenderEntry entry : new ArrayList<>(tile.entries)) {
            entry.listener.renderTile(tile, canvas);
        }
        tile.setBitmap(image);
        return true;
    }
}
