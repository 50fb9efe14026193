/*
 * Keeps a grid of map tiles covering the view and paints it, with a background thread building the
 * tile bitmaps. updateTiles reads the centre and zoom from the model under its lock. It then lays
 * out a row-major grid, allowing for map rotation, fetches each cell from the provider, marks
 * visibility and pushes tiles needing work into a ring buffer. run drains that buffer and asks the
 * controller to repaint. draw paints the last built grid and, during a zoom transition, overlays a
 * scaled and faded snapshot taken by saveSnapshot. onSizeChanged must run before draw or
 * updateTiles do any work, and start launches the thread that stopImageThread ends.
 */
package ru.yandex.yandexmapkit.map;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.yandex.SurfaceObserver;
import ru.yandex.TileLayer;
import ru.yandex.TileProvider;
import ru.yandex.TileStatistics;
import ru.yandex.TileZOrderComparator;
import ru.yandex.yandexmapkit.MapController;
import ru.yandex.yandexmapkit.MapModel;
import ru.yandex.yandexmapkit.R;
import ru.yandex.yandexmapkit.utils.Point;
import ru.yandex.yandexmapkit.utils.ScreenPoint;
import ru.yandex.yandexmapkit.utils.Utils;

/**
 * draw, updateTiles, onSizeChanged and the other synchronized methods share the instance monitor,
 * while the render queue and its two indices are touched under queueLock.
 */
public final class TiledSurface
  implements Runnable
{
  public static final byte[] fadeLevels = { 15, 15, 15 };
  /**
   * Shared by every instance; loadBitmaps recycles and replaces it, and draw falls back to it for
   * any cell without a usable tile.
   */
  public static Bitmap emptyBitmap;
  /**
   * Also handed to the provider's noMapTile; tiles showing it are painted even when not visible
   * and skip the listener pass in updateTile.
   */
  public static Bitmap noMapBitmap;
  private MapController mapController;
  public final MapModel mapModel;
  private int tilesWide;
  private int tilesHigh;
  private boolean ready;
  private Rect tileRect;
  private RectF gridRect;
  private final TileProvider tileProvider;
  private float tileSize;
  private int gridSide;
  private int visibleCols2;
  private float gridOffsetX;
  private float gridOffsetY;
  private double centerWorldX;
  private double centerWorldY;
  /**
   * Grid built by the last updateTiles and painted by draw, row-major with visibleCols2 columns;
   * updateTiles swaps it with currentTiles at the end of each pass.
   */
  private Tile[] previousTiles;
  /**
   * Scratch array the next grid is filled into; after each swap it holds the prior grid's array,
   * cleared.
   */
  private Tile[] currentTiles;
  /**
   * Snapshot of the painted grid taken by saveSnapshot, null until the first one; drawn scaled
   * during a transition and used by the image thread as the source of enlarged placeholders.
   */
  private Tile[] cachedTiles;
  // ring buffer of tiles waiting for the image thread
  private Tile[] renderQueue = new Tile[50];
  /**
   * Next slot enqueueTile writes, while queueTail is the next slot run reads; equal indices mean
   * empty unless the slot at queueTail is still filled, which marks a full buffer.
   */
  private int queueHead;
  private int queueTail;
  private final Object queueLock = new Object();
  private Thread imageThread;
  private final Paint bitmapPaint;
  private final Paint dissolvePaint;
  private int viewWidth;
  private int viewHeight;
  private int viewDiagonal;
  private int pendingCount;
  private int generation;
  private boolean zooming;
  /**
   * 0 when no transition runs, 2 after a zoom whose model delta exceeded 0.1, and 1 after any
   * other zoom; chosen at the end of updateTiles while zooming.
   */
  private int dissolveMode;
  private boolean dissolving;
  /**
   * Set when a fade or dissolve begins; updateTiles turns the elapsed time into dissolvePaint's
   * alpha over 200 ms.
   */
  private long dissolveStartTime;
  /**
   * Screen position of the snapshot grid's top-left corner, with stepSize its cell size,
   * recomputed from the model's delta zoom while zooming or during a transition.
   */
  private float gridStartX;
  private float gridStartY;
  private float stepSize;
  /**
   * tileSize and zoomCurrent saved by saveSnapshot; lastZoom stays -1 until the first snapshot.
   */
  private float lastTileSize;
  private float lastZoom = -1.0F;
  private int visibleCols;
  private int visibleRows;
  /**
   * Snapshot grid's top-left corner in map units, so it can be re-projected after the centre and
   * zoom change.
   */
  private double rotationOriginX;
  private double rotationOriginY;
  /**
   * Set while the model is zooming so the first non-zooming updateTiles can decide between fading
   * with placeholders and dropping the snapshot.
   */
  private boolean pendingZoomStart;
  /**
   * While true, updateTile queues undownloaded tiles and the image thread cuts placeholders for
   * them from cachedTiles.
   */
  private boolean fading;
  private int centerY;
  private int centerX;
  private int zoomLevel;
  private int layerId;
  /**
   * Fractional zoom from the model; zoomLevel is the integer zoom at which the grid's tiles are
   * fetched.
   */
  private float zoomCurrent;
  private final Matrix scaleMatrix;
  /**
   * Handed out through getCreatorLock and notified by stopImageThread, so anything waiting on it
   * wakes at shutdown.
   */
  private Object creatorLock = new Object();
  private boolean stopped;
  private TileStatistics tileStatistics;

  /**
   * Kept sorted by listenerComparator on each add; updateTile walks it in that order.
   */
  private final List renderListeners = new ArrayList();
  private final TileZOrderComparator listenerComparator = new TileZOrderComparator();
  private TileLayer[] layerPool = new TileLayer[50];
  
  /**
   * Leaves the surface not ready: both grid arrays hold one slot and cachedTiles is null until
   * onSizeChanged sizes the grid. Paint flag 2 is Paint.FILTER_BITMAP_FLAG, so scaled tiles are
   * filtered. The layer id comes from the first map layer, read under that list's lock, or is 1
   * when there are none.
   */
  public TiledSurface(MapController mapController, MapModel mapModel, TileProvider tileProvider)
  {
    new Paint();
    new SurfaceObserver(this);
    bitmapPaint = new Paint(2);
    dissolvePaint = new Paint(2);
    dissolvePaint.setAntiAlias(false);
    this.mapController = mapController;
    pendingZoomStart = false;
    fading = false;
    dissolveMode = 0;
    previousTiles = new Tile[1];
    currentTiles = new Tile[1];
    cachedTiles = null;
    queueHead = (this.queueTail = 0);
    pendingCount = 0;
    generation = 0;
    int factorSizeTile = (int)(Tile.getSizeTile() * Tile.getFactorScaleTile());
    // Source rectangle spanning a whole tile bitmap at the current scale factor; draw maps it onto
    // each grid cell.
    tileRect = new Rect(0, 0, factorSizeTile, factorSizeTile);
    gridRect = new RectF();
    this.tileProvider = tileProvider;
    this.mapModel = mapModel;
    loadBitmaps();
    scaleMatrix = new Matrix();
    synchronized (this.mapController.mapLayers)
    {
      if (this.mapController.mapLayers.size() > 0)
        layerId = ((MapLayer)this.mapController.mapLayers.get(0)).layerId;
      else {
        layerId = 1;
      }
    }
    ready = false;

    tileStatistics = new TileStatistics();
  }

  /**
   * These static accessors expose private fields to code outside this class; setGeneration returns
   * the value it stored.
   */
  public static int setGeneration(TiledSurface surface, int value)
  {
    surface.generation = value;
    return value;
  }

  public static Object getCreatorLock(TiledSurface surface)
  {
    return surface.creatorLock;
  }
  
  /**
   * Requests a download where needed and queues the tile for the image thread when its listeners
   * change, it is dirty, it lacks a bitmap for source types 3 or 5, or a fade could give it a
   * placeholder. Returns true only when the tile had a bitmap on entry and none on exit, which
   * tells updateTiles to redraw; invalid coordinates return false without touching the tile.
   */
  private boolean updateTile(Tile tile, boolean onlyEnsure)
  {
    if (Utils.isValidTile(tile.tileX, tile.tileY, tile.zoom))
    {
      byte s = tile.sourceType;
      // Source type 0 is always requested; types 3, 4 and 5 only when at download state 0,
      // visible, and not an onlyEnsure call, which the ring outside the grid uses.
      if ( s == 0 ||
          ((s == 5 || s == 3 || s == 4) &&
          tile.downloadState == 0 && tile.visible && !onlyEnsure))
      {
        tileProvider.requestDownload(tile);
      }
      
      boolean imageLoadedAndValid;
      boolean hadData;
      
      imageLoadedAndValid = tile.getBitmap() != null;
      hadData = false;
     
      // skipUpdate bypasses the listener pass and the queueing, though the download request above
      // still happens.
      if ( !tile.skipUpdate)
      {
        boolean listenerChanged = false;
        boolean visible;
        // Tiles showing the no-map image keep their listener set unchanged.
        if ( tile.getBitmap() != noMapBitmap)
        {
          for (int i = 0; i < renderListeners.size(); i++)
          {
            TileRenderListener trl = (TileRenderListener)renderListeners.get(i);
            visible = trl.isVisible();
            // The && short-circuits, so removal is tried only for hidden listeners; a successful
            // removal marks the tile dirty so it is queued again.
            if (( !visible && tile.removeListener(trl)) == true )
            {
              tile.dirty = true;
              continue;
            }
            // A visible listener that reports needing this tile is attached, marking the tile
            // dirty and the pass changed.
            if ((visible && trl.needsUpdate(tile)) == false)
              continue;
            tile.addListener(trl);
            tile.dirty = true;
            listenerChanged = true;
          }
        }
        if (listenerChanged || tile.dirty)
        {
          enqueueTile(tile);
        }
        else if (tile.getBitmap() == null && (tile.sourceType == 3 || tile.sourceType == 5))
        {
          enqueueTile(tile);
        }
        else if (fading && tile.downloadState == 0 && (tile.flags & 0x4) != 4) {
          enqueueTile(tile);
        }
      }
      if (imageLoadedAndValid == true && tile.getBitmap() == null) {
        hadData = true;
      }
      
      return hadData;
    }
    return false;
  }

  public static int getGeneration(TiledSurface surface)
  {
    return surface.generation;
  }

  public static int getPendingCount(TiledSurface surface)
  {
    return surface.pendingCount;
  }

  public static TileLayer[] getLayerPool(TiledSurface surface)
  {
    return surface.layerPool;
  }

  public static int incrementGeneration(TiledSurface surface)
  {
    return surface.generation++;
  }

  public static boolean isStopped(TiledSurface surface)
  {
    return surface.stopped;
  }

  public static TileStatistics getTileStatistics(TiledSurface surface)
  {
    return surface.tileStatistics;
  }

  private boolean hasPendingTiles()
  {
    synchronized (queueLock)
    {
      return (queueHead != queueTail) || (renderQueue[queueTail] != null);
    }
  }

  /**
   * Reads without removing; run clears the slot and advances queueTail only after processing, so
   * enqueueTile still finds the tile in range meanwhile and does not add it twice.
   */
  private Tile peekRenderTile()
  {
    synchronized (queueLock)
    {
      return renderQueue[queueTail];
    }
  }

  /**
   * The scale is the tile factors divided by 2^(23 - zoomCurrent): at zoomCurrent 15 with both
   * factors 1, a point 512 units east of the centre lands 2 pixels right of the view's middle. No
   * rotation is applied here.
   */
  public PointF worldToScreen(Point p)
  {
    float scale = Tile.getFactorSizeTile() * Tile.getFactorScaleTile() / (float)Math.pow(2.0D, 23.0F - zoomCurrent);

    float screenX = (viewWidth >> 1) - (centerX - p.x) * scale;
    float screenY = (viewHeight >> 1) - (centerY - p.y) * scale;

    return new PointF(screenX, screenY);
  }

  /**
   * Converts a screen offset into a distance in map units without adding the centre; a 2-pixel
   * offset at zoomCurrent 15 with unit factors gives 512. Inputs are rounded to whole pixels
   * first, and a null out gets a new Point.
   */
  public Point screenToPlane(float x, float y, Point out)
  {
    if (out == null) {
      out = new Point();
    }
    float scale = (float)Math.pow(2.0D, 23.0F - zoomCurrent);
    float multiplier = Tile.getFactorSizeTile() * Tile.getFactorScaleTile();
    x = Math.round(x);
    y = Math.round(y);
    out.x = ((long)(x / multiplier * scale));
    out.y = ((long)(y / multiplier * scale));
    return out;
  }

  /**
   * stopped is cleared first so the loop does not exit at once after an earlier stopImageThread.
   */
  public void start()
  {
    stopped = false;
    imageThread = new Thread(this);
    imageThread.setName("ymm-img-creator");
    imageThread.start();
  }

  /**
   * Changing layers empties the snapshot's slots so tiles of the old layer are neither drawn nor
   * used as placeholders; the array itself is kept.
   */
  public synchronized void setLayerId(int layerId)
  {
    if (this.layerId != layerId) {
      Tile[] cachedTiles = this.cachedTiles;
      if ((cachedTiles != null) && (cachedTiles.length > 0)) {
        for (int i = cachedTiles.length - 1; i >= 0; i--)
          this.cachedTiles[i] = null;
      }
    }
    this.layerId = layerId;
  }

  /**
   * Sizes the arrays for a view of at least 1x1 pixels using 128-pixel cells, then marks the
   * surface ready and rebuilds the grid. For 1080x1920 the diagonal rounds to 2203, giving 17 + 1
   * + 1 + 1 = 20 cells a side, so currentTiles gets 400 slots and the render queue 1600.
   */
  public synchronized void onSizeChanged(int width, int height)
  {
    viewWidth = Math.max(width, 1);
    viewHeight = Math.max(height, 1);
    viewDiagonal = ((int)Math.round(Math.sqrt(viewWidth * viewWidth + viewHeight * viewHeight)));

    // Width 1080 gives 8 + 1, plus 1 for the 56-pixel remainder, so 10 columns.
    tilesWide = ((width >>> 7) + 1);
    if ((width & 0x7F) > 0) {
      tilesWide += 1;
    }
    tilesHigh = ((height >>> 7) + 1);
    if ((height & 0x7F) > 0) {
      tilesHigh += 1;
    }
    gridSide = ((viewDiagonal >>> 7) + 1);
    gridSide += 1;
    if (viewDiagonal % 128 > 0) {
      gridSide += 1;
    }
    visibleCols2 = Math.max(tilesWide, tilesHigh);

    if (previousTiles == null) {
      previousTiles = new Tile[gridSide * gridSide];
    }

    currentTiles = new Tile[gridSide * gridSide];

    synchronized (queueLock) {
      // The queue holds four times the grid area; reallocating resets both indices and drops
      // anything still queued.
      if (gridSide * gridSide << 2 > renderQueue.length) {
        renderQueue = new Tile[(gridSide * gridSide << 2)];
        queueHead = (this.queueTail = 0);
      }

    }

    ready = true;

    updateTiles();
    mapController.notifyRepaint();
  }

  /**
   * Paints the grid from the last updateTiles row by row from gridOffsetX/gridOffsetY, then the
   * snapshot overlay if a transition is running. Nothing is drawn before onSizeChanged.
   */
  public synchronized void draw(Canvas canvas)
  {
    if (ready)
    {
      // During a zoom gesture the base grid is replaced by a solid fill, black in night mode and
      // white otherwise, with the scaled snapshot drawn over it when dissolveMode is set.
      if (zooming) {
        if(mapController.isNightMode())
          canvas.drawColor(-16777216);
        else
          canvas.drawColor(-1);
      } else {
        float x = gridOffsetX;
        float y = gridOffsetY;
        int cols = visibleCols2;
        int rows = gridSide;
	    
        Tile[] tiles = previousTiles;
        RectF paintRect = gridRect;
        int i = 0;
        for (int j = 0; j < rows; j++) {
          for (int k = 0; k < cols; k++) {
            Tile t = tiles[i];
            paintRect.top = y;
            paintRect.left = x;
            // The extra half pixel overlaps neighbouring cells so fractional tile sizes leave no
            // gaps.
            paintRect.bottom = (y + tileSize + 0.5F);
            paintRect.right = (x + tileSize + 0.5F);

            Bitmap tileImage = emptyBitmap;

            // A cell shows its tile only if the bitmap exists, is not recycled, and the tile is
            // visible or shows the no-map image; otherwise emptyBitmap fills it.
            if ((t != null) && (t.getBitmap() != null) && (!t.getBitmap().isRecycled()) && (t.visible || t.getBitmap() == noMapBitmap)) {
              tileImage = t.getBitmap();
              canvas.drawBitmap(tileImage, tileRect, paintRect, bitmapPaint);
            } else {
              canvas.drawBitmap(tileImage, tileRect, paintRect, bitmapPaint);
            }
            i++;
            x += tileSize;
          }
          x = gridOffsetX;
          y += tileSize;
        }
      }
      // The snapshot goes through dissolvePaint, whose alpha updateTiles lowers during a dissolve;
      // each tile drawn is marked visible and reported to tileProvider.markUsed.
      if(dissolveMode != 0)
      {
    	  float x = gridStartX;
          float y = gridStartY;
          RectF paintRect = gridRect;
          int i = 0;
          for (int j = 0; j < visibleRows; j++) {
              for (int k = 0; k < visibleCols; k++) {
                  Tile t = cachedTiles[i];
                  if ((t != null) && (t.getBitmap() != null)) {
                      paintRect.top = y;
                      paintRect.left = x;
                      paintRect.bottom = (y + stepSize + 0.5F);
                      paintRect.right = (x + stepSize + 0.5F);
                      t.visible = true;
                      tileProvider.markUsed(t);
                      canvas.drawBitmap(t.getBitmap(), tileRect, paintRect, dissolvePaint);
                  }
                  i++;
                  x += stepSize;
              }
              x = gridStartX;
              y += stepSize;
          }
      }
    }

  }

  /**
   * Appends at queueHead unless the tile already lies between queueTail and queueHead, then wakes
   * the image thread. The scan wraps at the array end: reaching len sets i to -1, so the loop's
   * i++ resumes at slot 0.
   */
  public void enqueueTile(Tile t)
  {
    synchronized (queueLock)
    {
      int sp = queueHead;
      Tile[] q = renderQueue;
      int len = q.length;
      for (int i = queueTail; i != sp; i++) {
        if (i == len) {
          i = -1;
        }
        else if (t == q[i]) {
          return;
        }
      }
      // Filling the last slot wraps queueHead back to 0.
      q[(sp++)] = t;
      if (sp == len)
        queueHead = 0;
      else {
        queueHead = sp;
      }
      queueLock.notifyAll();
    }
  }

  /**
   * Re-sorting on each add keeps the list in the comparator's order, the order in which updateTile
   * attaches listeners to tiles.
   */
  public void addTileRenderListener(TileRenderListener trl)
  {
    renderListeners.add(trl);
    Collections.sort(renderListeners, listenerComparator);
  }

  public PointF worldToRotatedScreen(Point p)
  {
    PointF point = worldToScreen(p);
    return mapController.getMapRotator().rotate(point.x, point.y);
  }

  /**
   * Same scale as screenToPlane, but measured from the view's middle and offset by the centre, so
   * the middle pixel maps to (centerX, centerY); with unit factors at zoomCurrent 15, 2 pixels
   * right gives centerX + 512.
   */
  public Point screenToWorld(float x, float y, Point out)
  {
    if (out == null) {
      out = new Point();
    }
    float scale = (float)Math.pow(2.0D, 23.0F - zoomCurrent);
    float multiplier = Tile.getFactorSizeTile() * Tile.getFactorScaleTile();
    x = Math.round(x);
    y = Math.round(y);
    out.x = ((long)((x - (viewWidth >> 1)) / multiplier * scale) + centerX);
    out.y = ((long)((y - (viewHeight >> 1)) / multiplier * scale) + centerY);
    return out;
  }

  /**
   * The old placeholders are recycled, the drawables decoded and scaled to the current tile pixel
   * size, inverted in night mode, and the no-map image given to the provider's noMapTile. Because
   * the fields are static, every instance sees the new bitmaps.
   */
  public synchronized void loadBitmaps()
  {
    Resources resources = mapController.getContext().getResources();
	
    int tileSize = (int)(Tile.getSizeTile() * Tile.getFactorScaleTile());

    if (emptyBitmap != null)
      emptyBitmap.recycle();
    if (noMapBitmap != null) {
      noMapBitmap.recycle();
    }
    emptyBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, R.drawable.ymk_empty_image, Tile.bitmapOptions), tileSize, tileSize, true);

    noMapBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, R.drawable.ymk_no_map_image, Tile.bitmapOptions), tileSize, tileSize, true);


    if(mapController.isNightMode())
    {
      emptyBitmap = Utils.invertColors(emptyBitmap);
      noMapBitmap = Utils.invertColors(noMapBitmap);
    }

    tileProvider.noMapTile.setBitmap(noMapBitmap);
  }

  /**
   * Places column i, row j at the current fractional zoom on the screen, rotates the tile's centre
   * with the map rotator, and accepts it when that centre falls inside the view padded by the
   * displayed tile size. For 256-pixel tiles at zoomCurrent 15.5 over zoomLevel 15 a tile spans
   * 362 pixels. Negative indices are never visible.
   */
  public boolean isTileVisible(int i, int j)
  {
    if ((i >= 0) && (j >= 0))
    {
      float factorScaleTile = Tile.getFactorScaleTile();
      float factorSizeTile = Tile.getFactorSizeTile();
      double fullSize = Tile.getSizeTile() * factorScaleTile;
      float currDisplayTileSize = (float)(fullSize * Math.pow(2.0D, zoomCurrent - zoomLevel));
      int halfTileSize = (int)(currDisplayTileSize / 2.0F);

      float zoomCurr = (float)Math.pow(2.0D, 23.0F - zoomCurrent);
      // Viewport's top-left in pixels at the current zoom: the centre converted to pixels minus
      // half the view.
      long viewportLeft = (long)((long)centerX * factorSizeTile * factorScaleTile / zoomCurr) - (viewWidth >> 1);

      long viewportTop = (long)((long)centerY * factorSizeTile * factorScaleTile / zoomCurr) - (viewHeight >> 1);

      int tileLeft = (int)((long)(i * currDisplayTileSize) - viewportLeft);
      int tileTop = (int)((long)(j * currDisplayTileSize) - viewportTop);
      PointF rotated = mapController.getMapRotator().rotate(tileLeft + halfTileSize, tileTop + halfTileSize);

      if (Utils.isPointInRect(-halfTileSize, -halfTileSize, viewWidth + (int)currDisplayTileSize, viewHeight + (int)currDisplayTileSize, (int)rotated.x, (int)rotated.y)) {
        return true;
      }

    }

    return false;
  }

  /**
   * Maps through screenToWorld and then undoes the rotation; the result is always a new Point, so
   * out only receives the unrotated intermediate.
   */
  public Point screenToRotatedWorld(float x, float y, Point out)
  {
    Point point = screenToWorld(x, y, out);
    PointF rotated = mapController.getMapRotator().unrotate(point.x, point.y);
    return new Point((long)rotated.x, (long)rotated.y);
  }

  /**
   * Call after the tile size factors change: the placeholder bitmaps and the source rectangle draw
   * uses both derive from the size.
   */
  public void refreshTileSize()
  {
    loadBitmaps();
    int factorSizeTile = (int)(Tile.getSizeTile() * Tile.getFactorScaleTile());
    tileRect = new Rect(0, 0, factorSizeTile, factorSizeTile);
  }

  /**
   * Returns true when a visible tile lacks a real bitmap or lost its bitmap. While the model zooms
   * it only positions the snapshot and picks a dissolve mode. Otherwise it runs the fade or
   * dissolve bookkeeping, lays out the grid, queues work, hides tiles that left the grid, touches
   * a one-cell ring around it and swaps the grid arrays. Any exception is swallowed and the flag
   * so far is returned.
   */
  public synchronized boolean updateTiles()
  {
    boolean tilesNeedDrawing = false;
    try
    {
      if (ready)
      {
        float deltaZoom;

        // All model values are read under the model's lock so the grid is built from one
        // consistent state.
        synchronized (mapModel) {
          mapController.getMapRotator().update();

          zoomLevel = mapModel.getZoom();
          centerX = mapModel.getX();
          centerY = mapModel.getY();
          zooming = mapModel.isZooming();
          deltaZoom = mapModel.getDeltaZoom();
          dissolving = mapModel.isDissolving();
          zoomCurrent = mapModel.getZoomCurrent();
        }

        float factorScaleTile = Tile.getFactorScaleTile();
        int factorDensityTile = Tile.getSizeTile();
        float factorSizeTile = Tile.getFactorSizeTile();
        // Re-projects the snapshot: deltaZoom 1 gives scale 2, doubling lastTileSize. With an
        // unchanged centre, a 540-pixel half width and a saved gridOffsetX of -100, gridStartX =
        // 540 - 640 * 2 = -740.
        if (dissolveMode != 0 || zooming) {
          float scaleCurr = (float)Math.pow(2.0D, deltaZoom);
          stepSize = (lastTileSize * scaleCurr);
          float zoomCurr = (float)Math.pow(2.0D, 23.0F - lastZoom);
          gridStartX = ((viewWidth >> 1) - (float)((centerX * (double)factorSizeTile * factorScaleTile - rotationOriginX) / zoomCurr) * scaleCurr);

          gridStartY = ((viewHeight >> 1) - scaleCurr * (float)((centerY * (double)factorSizeTile * factorScaleTile - rotationOriginY) / zoomCurr));
        }

        if (!zooming) {
          // First pass after a zoom ends: mode 2 starts a fade with placeholders from the
          // snapshot. Otherwise a zoom-out of at least 0.1 keeps mode 1 and its snapshot, and
          // anything else drops the snapshot and clears the mode.
          if (pendingZoomStart) {
            pendingZoomStart = false;
            if (dissolveMode == 2) {
              fading = true;
              dissolveStartTime = System.currentTimeMillis();
            } else {
              fading = false;
              if (mapModel.getDeltaZoom() > -0.1F) {
                if (cachedTiles != null) {
                  for (int i = cachedTiles.length - 1; i >= 0; i--) {
                    Tile t = cachedTiles[i];
                    if (t != null) {
                      t.visible = false;
                      cachedTiles[i] = null;
                    }
                  }
                }
                dissolveMode = 0;
              }
            }
          } else if (dissolveMode != 0) {
            // The dissolve lasts 200 ms: at 50 ms alpha is 255 - 63 = 192, and past 200 ms the
            // model is told to stop and the snapshot is cleared.
            if (dissolving) {
              long dissolveTime = System.currentTimeMillis() - dissolveStartTime;
              if (dissolveTime > 200L) {
                mapModel.stopDissolveMap();
                dissolveMode = 0;
                fading = false;
                for (int i = cachedTiles.length - 1; i >= 0; i--) {
                  Tile t = cachedTiles[i];
                  if (t != null) {
                    t.visible = false;
                    cachedTiles[i] = null;
                  }
                }
              }
              else {
                int alpha = 255 - (int)(255L * dissolveTime / 200L);
                dissolvePaint.setAlpha(alpha);
              }
            } else if (dissolveMode == 1) {
              // In mode 1 the snapshot is dropped once panning has carried it entirely off the
              // view.
              if ((gridStartX > viewWidth) || (gridStartX < -visibleCols * stepSize) || (gridStartY < -visibleRows * stepSize) || (gridStartY > viewHeight) )
              {
                for (int i = cachedTiles.length - 1; i >= 0; i--) {
                  Tile t = cachedTiles[i];
                  if (t != null) {
                    t.visible = false;
                    cachedTiles[i] = null;
                  }
                }
                dissolveMode = 0;
                fading = false;
              }

            }

          }

          // centerWorld is the centre in pixels at the current zoom, and worldX1/worldY1 the
          // view's top-left in the same pixels.
          float zoomCurr = (float)Math.pow(2.0D, 23.0F - zoomCurrent);
          centerWorldX = (centerX * (double)factorSizeTile * factorScaleTile / zoomCurr);
          centerWorldY = (centerY * (double)factorSizeTile * factorScaleTile / zoomCurr);
          float scaledTileSize = factorDensityTile * factorScaleTile;
          tileSize = (float)(scaledTileSize * Math.pow(2.0D, zoomCurrent - zoomLevel));

          double worldX1 = centerWorldX - (viewWidth >> 1);
          double worldY1 = centerWorldY - (viewHeight >> 1);

          if ((stopped) || (mapController.getMapRotator().getAngle() == 0.0F))
          {
            // Puts the first column at or left of the view's edge: worldX1 1000 with tileSize 256
            // gives -232, matching leftCol 3 at 768; for worldX1 -100 Java's remainder is -100,
            // giving -156 and leftCol -1.
            gridOffsetX = (-(float)(worldX1 % tileSize) - (worldX1 < 0.0D ? tileSize : 0.0F));
            gridOffsetY = (-(float)(worldY1 % tileSize) - (worldY1 < 0.0D ? tileSize : 0.0F));

            // A 1080-pixel width with tileSize 256 needs ceil(4.22) + 1 = 6 columns, the extra one
            // covering the partial cells at both ends.
            visibleCols2 = ((int)Math.ceil(viewWidth / tileSize) + 1);
            gridSide = ((int)Math.ceil(viewHeight / tileSize) + 1);
          }
          else {
            // bounding box of the rotated viewport
            float worldX2 = (float)(viewWidth + worldX1);
            float worldY2 = (float)(viewHeight + worldY1);

            // Corners are rotated around the rotator's centre, shifted into the same pixel space
            // as worldX1 and worldY1.
            ScreenPoint rotationCenter = mapController.getMapRotator().getCenter();
            float left = (float)worldX1;
            float pivotX = rotationCenter.getX() + left;
            float top = (float)worldY1;
            float pivotY = rotationCenter.getY() + top;
            PointF rotated1 = mapController.getMapRotator().rotateAround(left, top, pivotX, pivotY);

            PointF rotated2 = mapController.getMapRotator().rotateAround(worldX2, top, pivotX, pivotY);

            PointF rotated3 = mapController.getMapRotator().rotateAround(left, worldY2, pivotX, pivotY);

            PointF rotated4 = mapController.getMapRotator().rotateAround(worldX2, worldY2, pivotX, pivotY);

            worldX1 = Math.round(Math.min(Math.min(rotated1.x, rotated2.x), Math.min(rotated3.x, rotated4.x)));
            float maxX = Math.round(Math.max(Math.max(rotated1.x, rotated2.x), Math.max(rotated3.x, rotated4.x)));

            worldY1 = Math.round(Math.min(Math.min(rotated1.y, rotated2.y), Math.min(rotated3.y, rotated4.y)));
            float maxY = Math.round(Math.max(Math.max(rotated1.y, rotated2.y), Math.max(rotated3.y, rotated4.y)));

            gridOffsetX = (float)((viewWidth >> 1) - (centerWorldX - worldX1) - worldX1 % tileSize);

            gridOffsetY = (float)((viewHeight >> 1) - (centerWorldY - worldY1) - worldY1 % tileSize);

            visibleCols2 = ((int)Math.ceil(((float)(maxX - centerWorldX + (viewWidth >> 1) + maxX % tileSize) - gridOffsetX) / scaledTileSize));

            gridSide = ((int)Math.ceil(((float)(maxY - centerWorldY + (viewHeight >> 1) + maxY % tileSize) - gridOffsetY) / scaledTileSize));
          }

          // Floors the index: truncation is lowered by one for negative coordinates, so -100 with
          // tileSize 256 gives column -1, not 0.
          int leftCol = (int)(worldX1 / tileSize) - ((worldX1 < 0.0D) ? 1 : 0);
          int topRow = (int)(worldY1 / tileSize) - ((worldY1 < 0.0D) ? 1 : 0);

          int rightCol = leftCol + visibleCols2;
          int bottomRow = topRow + gridSide;

          if (tileProvider == null) {
            return false;
          }

          int count = 0;
          for (int j = topRow; j < bottomRow; j++) {
            for (int i = leftCol; i < rightCol; i++) {
              // Each cell gets a tile from the provider, stored row-major to match the order in
              // which draw reads previousTiles.
              Tile t = tileProvider.getTile(i, j, zoomLevel, layerId);

              t.visible = isTileVisible(i, j);
              currentTiles[(count++)] = t;
            }
          }

          mapController.getServiceMapLayer();
          int len = currentTiles.length;

          // cacheTiles stays true only if every visible tile has bit 0x1 or is a placeholder (bit
          // 0x4); below it decides whether a pending transition can start dissolving.
          boolean cacheTiles = true;
          for (int i = 0; i < len; i++)
          {
            Tile t = currentTiles[i];
            if ((t != null) && (t.visible)) {
              cacheTiles &= (((t.flags & 0x1) == 1) || ((t.flags & 0x4) == 4));
              if ((t.getSourceBitmap() == null) || (t.getSourceBitmap() == emptyBitmap)) {
                tilesNeedDrawing = true;
              }

              boolean tileChanged = updateTile(t, false);
              tilesNeedDrawing |= tileChanged;
            }
          }

          // Called once after this pass's download requests from updateTile.
          tileProvider.flush();

          // Once settled: if every visible tile qualified, mode 1 starts a timed dissolve through
          // the model and mode 2 just ends; otherwise mode 1 trims the snapshot.
          if ((dissolveMode != 0) && ( !dissolving && !zooming)) {
            if (cacheTiles) {
              dissolveStartTime = System.currentTimeMillis();
              fading = false;
              if (dissolveMode == 1) {
                mapModel.startDissolveMap();
              }
              else {
                dissolveMode = 0;
              }
            } else if (dissolveMode == 1) {
              // drop cached tiles fully covered by loaded tiles of the new grid
              float x = gridOffsetX;
              float y = gridOffsetY;
              int count2 = 0;
              for (int j = topRow; j < bottomRow; j++) {
                for (int k = leftCol; k < rightCol; k++) {
                  if ((currentTiles[count2].flags & 0x1) == 1) {
                    float cachedX = gridStartX;
                    float cachedY = gridStartY;
                    float bottom = y + tileSize, right = tileSize + x;
                    if (cachedTiles != null){
                      int cache = 0;
                      for (int i = 0; i < visibleRows; i++) {
                        for (int n = 0; n < visibleCols; n++) {
                          Tile t = cachedTiles[cache];
                          if ((t != null) && (t.getBitmap() != null)) {
                            // Cached cells shrink by 2 pixels per side before the containment
                            // test, so a cached tile is dropped only when a new tile with bit 0x1
                            // covers it fully, not when edges merely touch.
                            float cachedTop = ((int)(cachedY + 2.0F)), cachedLeft = ((int)(cachedX + 2.0F));
                            float cachedBottom = cachedTop + stepSize - 4.0F;
                            float cachedRight = stepSize + cachedLeft - 4.0F;
                            if ((cachedTop > y) && (cachedLeft > x) && ((int)cachedBottom < bottom) && ((int)cachedRight < right))
                            {
                              t.visible = false;
                              cachedTiles[cache] = null;
                            }
                          }
                          cache++;
                          cachedX += stepSize;
                        }
                        cachedX = gridStartX;
                        cachedY += stepSize;
                      }
                    }
                  }
                  count2++;
                  x += tileSize;
                }
                x = gridOffsetX;
                y += tileSize;
              }
              // With no cached tile holding a bitmap left, the transition ends.
              boolean empty = true;
              if (cachedTiles != null) {
                for (int i = cachedTiles.length - 1; i >= 0; i--) {
                  Tile t = cachedTiles[i];
                  if ((t != null) && (t.getBitmap() != null) ) {
                    empty = false;
                    break;
                  }
                }
              }
              if ( empty ) {
                dissolveMode = 0;
                fading = false;
              }
            }

          }

          // Tiles of the previous grid absent from the new one, compared by x, y, zoom and type,
          // are marked invisible; the shared no-map tile is left alone.
          for (int i = previousTiles.length - 1; i >= 0; i--) {
            Tile t = previousTiles[i];
            if ((t != null) && (t.getBitmap() != null) && (t != tileProvider.noMapTile))
            {
              boolean invisible = true;
              for (int q = len - 1; q >= 0; q--) {
                Tile cmp = currentTiles[q];
                if ((cmp == null) || (t.tileX != cmp.tileX) || (t.tileY != cmp.tileY) || (t.zoom != cmp.zoom) || (t.type != cmp.type))
                  continue;
                invisible = false;
                break;
              }
              if (invisible)
              {
                t.visible = false;
              }
            }
          }

          // prefetch the ring of tiles around the visible grid
          int cLeft = leftCol - 1; int cRight = rightCol; int cTop = topRow - 1; int cBottom = bottomRow;
          // The ring lies one cell outside the grid on every side, corners included; onlyEnsure
          // keeps source types 3, 4 and 5 from downloading there.
          for (int y = cTop; y < cBottom + 1; y++) {
            Tile t1 = tileProvider.getTile(cLeft, y, zoomLevel, layerId);
            updateTile(t1, true);
            Tile t2 = tileProvider.getTile(cRight, y, zoomLevel, layerId);
            updateTile(t2, true);
          }
          for (int x = cLeft + 1; x < cRight; x++) {
            Tile t1 = tileProvider.getTile(x, cTop, zoomLevel, layerId);
            updateTile(t1, true);
            Tile t2 = tileProvider.getTile(x, cBottom, zoomLevel, layerId);
            updateTile(t2, true);
          }

          tileProvider.flush();

          Tile[] tmp;
          // The new grid becomes the array draw paints; the old one is cleared, or reallocated if
          // the sizes differ, and serves as the next pass's scratch.
          if (previousTiles.length != currentTiles.length) {
            previousTiles = new Tile[currentTiles.length];
          }
          else {
            for (int i = previousTiles.length - 1; i >= 0; i--) {
              previousTiles[i] = null;
            }
          }
          tmp = previousTiles; previousTiles = currentTiles; currentTiles = tmp;

          return tilesNeedDrawing;
        }

        // Reached only while zooming: full opacity and filtering for the scaled snapshot, mode 2
        // for a delta above 0.1 and mode 1 otherwise, with pendingZoomStart deferring the next
        // decision to the first pass after the gesture.
        dissolvePaint.setAlpha(255);
        dissolvePaint.setFilterBitmap(true);
        dissolveMode = (deltaZoom > 0.1F ? 2 : 1);
        pendingZoomStart = true;
      }

    }
    catch (Exception e)
    {
      e.getMessage();
    }
    return tilesNeedDrawing;
  }

  public int getLayerId()
  {
    return layerId;
  }

  public void requestRepaint()
  {
    if (mapController != null)
      mapController.notifyRepaint();
  }

  /**
   * Sets stopped and wakes anything waiting on either lock so run leaves its loop; the returned
   * thread lets the caller wait for it to finish.
   */
  public Thread stopImageThread()
  {
    stopped = true;

    synchronized (queueLock) {
      queueLock.notifyAll();
    }
    synchronized (creatorLock) {
      creatorLock.notifyAll();
    }
    return imageThread;
  }

  /**
   * Captures the painted grid as the transition snapshot; ignored once the model is zooming. It
   * refreshes the grid first, hides any older snapshot's tiles, then copies the grid with its
   * dimensions, zoom, tile size and top-left corner.
   */
  public void saveSnapshot()
  {
    if (mapModel.isZooming()) {
      return;
    }
    fading = false;
    updateTiles();
    Tile[] prev = previousTiles;
    if (cachedTiles != null) {
      for (int i = 0; i < cachedTiles.length; i++) {
        Tile tile = cachedTiles[i];
        if (tile != null) {
          tile.visible = false;
        }
      }
    }
    cachedTiles = new Tile[prev.length];
    System.arraycopy(prev, 0, cachedTiles, 0, prev.length);
    visibleCols = visibleCols2;
    visibleRows = gridSide;
    lastZoom = zoomCurrent;
    float zoomCurr = (float)Math.pow(2.0D, 23.0F - lastZoom);
    // Converts the grid's top-left from pixels at lastZoom back to map units, so updateTiles can
    // place it under any later centre and zoom.
    rotationOriginX = ((centerWorldX - (viewWidth >> 1) + gridOffsetX) * zoomCurr);
    rotationOriginY = ((centerWorldY - (viewHeight >> 1) + gridOffsetY) * zoomCurr);
    lastTileSize = tileSize;
  }

  public float getZoomCurrent() {
    return zoomCurrent;
  }

  /**
   * Empties the provider and both grid arrays; the snapshot and the render queue are left as they
   * are.
   */
  public synchronized void clearTiles() {
    if (tileProvider != null)
      tileProvider.clear();
    for (int i = 0; i < previousTiles.length; i++) {
      previousTiles[i] = null;
    }
    for (int i = 0; i < currentTiles.length; i++)
      currentTiles[i] = null;
  }

  /**
   * Detaches the listener from the provider's cache as well as from the local list.
   */
  public void removeTileRenderListener(TileRenderListener trl)
  {
    tileProvider.getCache().removeListener(trl);
    renderListeners.remove(trl);
  }

  /**
   * Processes queued tiles one at a time, rebuilding bitmaps or cutting fade placeholders. While
   * busy it sends at most one repaint per 250 ms, and sends a final one when the queue runs dry
   * before waiting on queueLock. On exit it clears all tile arrays and the queue.
   */
  @Override
  public void run()
  {
    long lastRender = 0L;
    boolean forceRender = false;
    
    while (stopped != true) {
      try
      {
        while ((stopped != true) && (hasPendingTiles()))
        {
          Tile tile = peekRenderTile();
          if (tile != null) {
            boolean changed = false;
            byte flags = tile.flags;
            byte state = tile.downloadState;

            // A rebuild happens when a placeholder (bit 0x4) reaches download state 1, when bit
            // 0x1 is clear and the state is non-zero, or when the tile reports itself removable.
            if ((((flags & 0x4) == 4) && (state == 1)) || (((flags & 0x1) != 1) && (state != 0)) || (tile.isRemovable())) {
              String description = "tile = " + tile.getBitmap() + " i =" + tile.tileX + " j =" + tile.tileY;
              changed |= Tile.rebuild(tile);
              tile.dirty = false;
            }

            // while fading, build a placeholder from the scaled-up parent tile of the snapshot
            if ((fading) && (tile.downloadState == 0) && ((tile.flags & 0x4) != 4))
            {
              Tile[] cached = cachedTiles;
              // Delta is how many zoom levels the tile lies above the snapshot, and only deltas
              // below 8 are tried. For delta 1 and tile (10, 7) the parent is (5, 3), and with
              // 256-pixel tiles the 128-pixel quarter at (0, 128) is cut and scaled by 2.
              int delta = tile.zoom - (int)lastZoom;

              if (delta < 8)
              {
                int i = tile.tileX >> delta;
                int j = tile.tileY >> delta;

                if (cached != null) {
                  for (int s = cached.length - 1; s >= 0; s--) {
                    Tile source = cached[s];
                    if ((source != null) && (source.tileX == i) && (source.tileY == j)) {
                      if ((tile.layerCount != 0) && (source.getLayerData() != null)) {
                        Tile.rebuild(source);
                      }
                      Bitmap sourceImage = source.getBitmap();
                      if ((sourceImage == null) || (sourceImage == emptyBitmap)) 
                        break;
                      int tileSize = (int)(Tile.getSizeTile()* Tile.getFactorScaleTile()) >> delta;

                      int sourcePositionX = tileSize * (tile.tileX & (1 << delta) - 1);
                      int sourcePositionY = tileSize * (tile.tileY & (1 << delta) - 1);

                      float factor = (float)Math.pow(2.0D, delta);
                      scaleMatrix.setScale(factor, factor);

                      Bitmap localTile = null;
                      // A failed crop leaves the tile unchanged, and the search stops.
                      try {
                        localTile = Bitmap.createBitmap(sourceImage, sourcePositionX, sourcePositionY, tileSize, tileSize, scaleMatrix, true);
                      }
                      catch (Exception ignored)
                      {
                      }
                      if (localTile != null) {
                        tile.setBitmap(localTile);
                        // The placeholder keeps the source's flags but gains bit 0x4 and loses bit
                        // 0x1, so it is rebuilt once its download state becomes 1.
                        tile.flags = ((byte)((source.flags | 0x4) & ~0x1));
                        tile.clearLayers();
                      }
                      break;
                    }
                  }
                }
              }
            }
            if (!fading) {
              mapModel.isZooming();
            }

            changed |= tile.update();
            forceRender |= changed;

            // The controller is called directly during a zoom or dissolve, otherwise through
            // requestRepaint.
            if ((forceRender) && (System.currentTimeMillis() - lastRender > 250L)) {
              lastRender = System.currentTimeMillis();
              if ( mapModel.isZooming() || mapModel.isDissolving()) {
                mapController.notifyRepaint();
              }
              else {
                requestRepaint();
              }
              forceRender = false;
            }

          }

          // Only now, after processing, is the slot cleared and the tail advanced, wrapping to 0
          // at the end.
          synchronized (queueLock) {
            Tile[] q = renderQueue;
            int sp = queueTail;
            queueTail += 1;
            q[sp] = null;
            if (queueTail == q.length)
              queueTail = 0;
          }
        }
      }
      catch (Throwable e)
      {
        // On any error the current slot is skipped the same way, so one failing tile cannot stall
        // the queue.
        synchronized (queueLock) {
          Tile[] q = renderQueue;
          if (q[queueTail] != null) {
            q[queueTail] = null;
            queueTail += 1;
            if (queueTail == q.length)
              queueTail = 0;
          }
        }
      }

      // Checked under queueLock, so an enqueueTile call cannot slip its notifyAll between the
      // check and the wait.
      synchronized (queueLock) {
        if ((!hasPendingTiles()) && (stopped != true)) {
          if (forceRender) {
            if ( mapModel.isZooming() || mapModel.isDissolving()) {
              mapController.notifyRepaint();
            } else {
              requestRepaint();
            }
            forceRender = false;
            lastRender = System.currentTimeMillis();
          }

          try {
            queueLock.wait();
          }
          catch (Exception ignored) { }
        }
      }
    }

    if (cachedTiles != null) {
      for (int i = 0; i < cachedTiles.length; i++) {
        cachedTiles[i] = null;
      }
    }
    for (int i = 0; i < previousTiles.length; i++) {
      previousTiles[i] = null;
    }
    for (int i = 0; i < currentTiles.length; i++) {
      currentTiles[i] = null;
    }
    for (int i = 0; i < renderQueue.length; i++)
      renderQueue[i] = null;
  }

}
