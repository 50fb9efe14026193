/*
 * Draws the polylines of a PolylineLayer onto map tiles as a tile render listener. needsUpdate
 * compares the tile's PolylineRenderEntry with the layer's tile data by version and zoom, and
 * renderTile draws through drawTile. For each polyline, drawTile loads its per-zoom styles for the
 * current day/night mode and caches them, strokes the line with the static outline path and paint,
 * and, when the style has arrows, lays arrows along it with the inner path and paints. After a
 * pass that throws nothing, the entry is stamped with the data's version and zoom for the next
 * needsUpdate. The static paints and paths are shared by every instance and reconfigured for each
 * polyline drawn.
 */
package ru.yandex;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import ru.yandex.yandexmapkit.map.Tile;
import ru.yandex.yandexmapkit.map.TileRenderEntry;
import ru.yandex.yandexmapkit.map.TileRenderListener;
import ru.yandex.yandexmapkit.utils.Utils;

public final class PolylineTileRenderer implements TileRenderListener {
    
    /**
     * Source of visibility, per-tile data, the style cache and the map controller's day/night
     * flag.
     */
    private final PolylineLayer layer;
    
    public static Paint strokePaint; // кисть для стрелок
    public static Paint outlinePaint; // кисть для самой линии
    public static Paint innerPaint;   // кисть для отрезков между стрелками
    
    public static Path outlinePath; // путь линии
    public static Path innerPath;   // путь отрезков между стрелками
    
    /**
     * Mode seen on the previous draw, compared with the controller at the start of each draw to
     * detect a switch.
     */
    private boolean nightMode = false;
    
    // режим день-ночь, в котором были загружены стили каждой линии
    private final Map<PolylineData, Boolean> styleModes =
        Collections.synchronizedMap(new WeakHashMap<PolylineData, Boolean>());
    
    static {
        strokePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        
        outlinePaint = new Paint(strokePaint);
        // Corner radius 15 rounds the joints of the main line; the arrow shafts get a smaller
        // radius of 5.
        outlinePaint.setPathEffect(new CornerPathEffect(15));
        outlinePaint.setStrokeCap(Paint.Cap.ROUND);
        
        innerPaint = new Paint(strokePaint);
        innerPaint.setPathEffect(new CornerPathEffect(5));
        
        outlinePath = new Path();
        innerPath = new Path();
        new Path();
    }
    
    
    
    public PolylineTileRenderer(PolylineLayer layer) {
        this.layer = layer;
    }
    
    @Override
    public TileRenderEntry createEntry(Tile tile) {
        // A fresh entry for each tile; its version and zoom are filled in only after the first
        // successful draw.
        return new PolylineRenderEntry(this);
    }
    
    @Override
    public byte getPriority() {
        return 0;
    }
    
    @Override
    public boolean isVisible() {
        return layer.isVisible();
    }
    
    @Override
    public boolean needsUpdate(Tile tile) {
        // Redraw is needed when the tile has no entry yet, the data is newer, or the data's zoom
        // is closer to the tile's. Example: tile zoom 12 drawn from zoom 10 data (distance 2), new
        // data at zoom 11 (distance 1): 2 - 1 > 0, so it redraws. A hidden layer or missing data
        // always gives false.
        PolylineLayer m = layer;
        // The cast assumes the entry was made by createEntry above.
        PolylineRenderEntry pre = (PolylineRenderEntry) tile.findRenderEntry(this);
        if(!m.isVisible())
            return false;
        PolylineTileData data = m.getTileData(tile);
        if(data == null)
            return false;
        return pre == null || pre.getVersion() < data.version ||
            /* перерисовать, если зум новых данных ближе к зуму тайла, чем у отрисованных */
            Math.abs(pre.zoom - tile.zoom) - Math.abs(data.zoom - tile.zoom) > 0;
    }
    
    @Override
    public boolean renderTile(Tile tile, Canvas canvas) {
        return drawTile(tile, canvas);
    }
    
    
    
    /**
     * Returns true only if at least one polyline got past the style and bounds checks. Any
     * Throwable in the drawing loop gives false and leaves the render entry untouched.
     */
    private boolean drawTile(Tile tile, Canvas canvas) {
        if(!isVisible())
            return false;
        PolylineTileData data;
        boolean something_drawn;
        try {
            data = layer.getTileData(tile);
            if(data == null)
                return false;

            // Polyline coordinates are in zoom-23 units and scaler is 2^deltaZoom. Example: tile
            // zoom 20 gives deltaZoom 3 and scaler 8, so tileX 5 gives coTileX = 5 * 8 * 128 =
            // 5120. deltaZoom also indexes the style array below.
            int deltaZoom = 23 - tile.zoom;
            float scaler = (float)Math.pow(2f, (double)deltaZoom);
            float factorScaleTile = Tile.getFactorScaleTile();

            /* coTileX и coTileY - координаты левого верхнего угла тайла в координатах 23 зума */
            int coTileX = (int)(tile.tileX * scaler * 128.0F);
            int coTileY = (int)(tile.tileY * scaler * 128.0F);
            StyleCache cache = layer.getStyleCache();
            
            int numPolylines = data.polylineCount;

            /* если изменился режим день-ночь, стили надо загрузить заново */
            final boolean changedNightMode = nightMode != layer.getMapController().isNightMode();
            // Updated before the loop, so changedNightMode is computed once and holds for every
            // polyline in this tile.
            nightMode = layer.getMapController().isNightMode();
            something_drawn = false;

            for (int k = 0; k < numPolylines; k++) {
                PolylineData pd = data.polylines[k];
                PolylineStyle[] arr = pd.styles;
                // A null lookup is stored too, so the lookup is retried on every draw until styles
                // appear. Styles are also reloaded for each polyline whose cached styles were loaded
                // in the other day/night mode.
                if (arr == null || changedNightMode || !Boolean.valueOf(nightMode).equals(styleModes.get(pd))) {
                    /* ночные стили идут со сдвигом 100, при их отсутствии берутся дневные */
                    int styleId = nightMode ? pd.styleId + 100 : pd.styleId;
                    // Styles are looked up by style id, deltaZoom and style type; the result is an
                    // array indexed by deltaZoom.
                    arr = cache.getStyles(styleId, deltaZoom, pd.styleType);
                    if(arr == null && nightMode)
                        arr = cache.getStyles(pd.styleId, deltaZoom, pd.styleType);
                    // Written back into the polyline, so other tiles sharing this PolylineData
                    // reuse the loaded styles.
                    pd.styles = arr;
                    styleModes.put(pd, nightMode);
                }
                if(arr == null)
                    continue;
                // A null entry means the style has nothing to draw at this zoom, so the polyline
                // is skipped.
                PolylineStyle style = arr[deltaZoom];
                if(style == null)
                    continue;
                // The margin is added on each side of the bounding box, hence the doubled value
                // added to width and height.
                int styleThickness = style.margin;
                // Converts a zoom-23 offset into tile units by dividing out the zoom scale.
                float scalerTileScale = factorScaleTile / scaler;
                /* пропускаем линию, если её рамка вместе с отступом не попадает в тайл */
                if(!Utils.a((int)((pd.minX - coTileX) * scalerTileScale) - styleThickness,
                            (int)((pd.minY - coTileY) * scalerTileScale) - styleThickness,
                            (int)((pd.maxX - pd.minX) * scalerTileScale) + (styleThickness << 1),
                            (int)((pd.maxY - pd.minY) * scalerTileScale) + (styleThickness << 1)))
                    continue;

                /*
                 * Реальное рисование линии
                 */

                float resultSizeScaler = Tile.getFactorSizeTile() * scalerTileScale;
                // Example: width 10, widthStep 2 and level 3 give a stroke of 10 - 2 * 2 = 6;
                // level 1 keeps the full width.
                float width = style.width;
                if(Tile.j())
                    width *= 1.5;
                // толщина уменьшается с каждым следующим уровнем линии
                float widthTransfer = width - style.widthStep * (pd.level - 1);
                // отступы нужны для того, чтобы не рисовать, если что-то за экраном
                int widthTransferHalf = Utils.a(widthTransfer);
                // The half-width is added on every side of each segment's box, so the box grows by
                // twice it in each dimension.
                int widthTransferHalfX2 = widthTransferHalf << 1;

                int[] points = pd.points;
                int numPoints = pd.coordCount;

                // Points become canvas pixels relative to the tile's top-left corner.
                int pointX = (int)((points[0] - coTileX) * resultSizeScaler);
                int pointY = (int)((points[1] - coTileY) * resultSizeScaler);

                strokePaint.setColor(style.color);
                strokePaint.setStrokeWidth(widthTransfer);
                
                outlinePaint.setColor(style.color);
                outlinePaint.setStrokeWidth(widthTransfer);
                // Clears the shared path left by the previous polyline before building this one.
                outlinePath.rewind();
                outlinePath.moveTo(pointX, pointY);
                float lastX = 0f;
                float lastY = 0f;
                float dirX = 0f;
                float dirY = 0f;
                float endX = 0f;
                float endY = 0f;
                boolean lastVisible = false;
                boolean something_appended = false;
                // points holds x,y pairs and coordCount counts ints, so the step is 2; fewer than
                // four ints means no segment is walked.
                for (int i = 2; i < numPoints; i += 2) {
                    int nextPointX = (int)((points[i] - coTileX) * resultSizeScaler);
                    int nextPointY = (int)((points[i + 1] - coTileY) * resultSizeScaler);
                    // Segments that round to zero length are skipped, which also keeps len nonzero
                    // for the divisions below.
                    if(pointX == nextPointX && pointY == nextPointY) continue;
                    int dx = nextPointX - pointX;
                    int dy = nextPointY - pointY;
                    float len = (float)Math.sqrt(dy * dy + dx * dx);
                    float ex = dx / len;
                    float ey = dy / len;
                    int sx = nextPointX > pointX ? pointX : nextPointX;
                    int sy = nextPointY > pointY ? pointY : nextPointY;
                    // A hidden segment breaks the path with moveTo, so no stroke bridges across
                    // it.
                    if(Utils.a(sx - widthTransferHalf, sy - widthTransferHalf, Utils.a(dx) + widthTransferHalfX2, Utils.a(dy) + widthTransferHalfX2)) {
                        // первый видимый отрезок начинается на 4 пикселя раньше
                        if(!something_appended)
                            outlinePath.moveTo(pointX - ex * 4f, pointY - ey * 4f);
                        lastX = nextPointX;
                        lastY = nextPointY;
                        outlinePath.lineTo(lastX, lastY);
                        dirY = ey;
                        dirX = ex;
                        lastVisible = true;
                        something_appended = true;
                    } else {
                        outlinePath.moveTo(nextPointX, nextPointY);
                        lastVisible = false;
                    }
                    // Always the extension past the latest point; used directly when the last
                    // segment turns out visible.
                    endX = ex * 4f + nextPointX;
                    endY = ey * 4f + nextPointY;
                    pointY = nextPointY;
                    pointX = nextPointX;
                }
                // линия продлевается на 4 пикселя за последнюю видимую точку
                if(!lastVisible) {
                    // With a hidden final segment, the extension is rebuilt from the last visible
                    // point along that segment's direction.
                    outlinePath.moveTo(lastX, lastY);
                    endX = dirX * 4f + lastX;
                    endY = dirY * 4f + lastY;
                }
                outlinePath.lineTo(endX, endY);
                // The whole polyline is stroked in one drawPath, so the corner effect rounds
                // joints between its segments.
                canvas.drawPath(outlinePath, outlinePaint);

                /* 
                 * Рисование стрелок вдоль полилинии
                 */
                if(style.hasArrows) {
                    // Same conversion as resultSizeScaler, so arrows land exactly on the drawn
                    // line.
                    float arrowScaler = scalerTileScale * Tile.getFactorSizeTile();
                    // Half the arrow width widens each segment's box for the arrow visibility
                    // test.
                    int arrowHalf = Utils.a(style.arrowWidth) >> 1;
                    int arrowHalfX2 = arrowHalf << 1;
                    int[] arrowPoints = pd.points;
                    int arrowNumPoints = pd.coordCount;

                    strokePaint.setColor(style.arrowColor);
                    innerPaint.setColor(style.arrowColor);
                    innerPath.rewind();

                    // The arrow walk restarts from the first point; dashRest carries arrow phase
                    // from one segment into the next.
                    pointX = (int)((arrowPoints[0] - coTileX) * arrowScaler);
                    pointY = (int)((arrowPoints[1] - coTileY) * arrowScaler);
                    float dashRest = 0; // остаток стрелки, перенесённый с предыдущего отрезка
                    for (int i = 2; i < arrowNumPoints; i += 2) {
                        int nextPointX = (int)((arrowPoints[i] - coTileX) * arrowScaler);
                        int nextPointY = (int)((arrowPoints[i + 1] - coTileY) * arrowScaler);
                        if(pointX == nextPointX && pointY == nextPointY) {
                            continue;
                        }

                        int dx = nextPointX - pointX;
                        int adx = Utils.a(dx);
                        int dy = nextPointY - pointY;
                        int ady = Utils.a(dy);
                        int sx = nextPointX > pointX ? pointX : nextPointX;
                        int sy;
                        if (nextPointY > pointY) {
                            sy = pointY;
                        } else {
                            sy = nextPointY;
                        }
                        if(Utils.a(sx - arrowHalf, sy - arrowHalf, adx + arrowHalfX2, ady + arrowHalfX2)) {
                            if(dx != 0 || dy != 0) {
                                float x0 = pointX;
                                float y0 = pointY;
                                float x1 = nextPointX;
                                float vx = x1 - x0;
                                float y1 = nextPointY;
                                float vy = y1 - y0;
                                float len = (float)Math.sqrt(dy * dy + dx * dx);
                                float ex = vx / len;
                                float ey = vy / len;
                                float arrow_gap = style.arrowGap;
                                float arrow_length = style.arrowLength;
                                float full_interval = arrow_length + arrow_gap;
                                float down_size = style.arrowHeadWidth;
                                float arrow_base_size = style.arrowHeadLength;
                                float thickness = style.arrowWidth;
                                // (upx, upy) is the segment direction turned 90 degrees and scaled
                                // by arrowHeadWidth; added and subtracted at the head's base it
                                // gives the two barbs.
                                float upx = -ey * down_size;
                                float upy = down_size * ex;
                                strokePaint.setStrokeWidth(thickness);
                                innerPaint.setStrokeWidth(thickness);

                                // дорисовка стрелки, начатой на предыдущем отрезке
                                if (dashRest > arrow_gap) {
                                    // rest is how far into this segment the carried arrow's shaft
                                    // still runs, since dashRest includes the following gap.
                                    // Example: length 20, gap 10, tail 15 on the previous segment
                                    // leaves dashRest 15, so rest is 5.
                                    float rest = dashRest - arrow_gap;
                                    if (len >= rest) {
                                        float offx = ex * rest;
                                        float px = x0 + offx;
                                        float offy = rest * ey;
                                        float py = y0 + offy;
                                        float x2 = px - ex * arrow_base_size;
                                        float y2 = py - ey * arrow_base_size;
                                        innerPath.lineTo(px, py);
                                        canvas.drawLine(px, py, x2 + upx, y2 + upy, strokePaint);
                                        canvas.drawLine(px, py, x2 - upx, y2 - upy, strokePaint);
                                    } else {
                                        innerPath.lineTo(x1, y1);
                                    }
                                }

                                // A segment no longer than the carried distance only consumes it;
                                // a partial shaft was already extended to its end above.
                                if (len <= dashRest) {
                                    dashRest -= len;
                                } else {
                                    // Arrows start dashRest into the segment. Example: length 20,
                                    // gap 10, len 75, dashRest 0: two arrows, tail 15, dashRest
                                    // 15, and a partial shaft from 60 to 75. With len 85 the tail
                                    // is 25, so a third full arrow fits and dashRest becomes 5.
                                    float entire = len - dashRest;
                                    float px = x0 + ex * dashRest;
                                    float py = ey * dashRest + y0;
                                    int arrows = (int)(entire / full_interval); // сколько целых стрелок влезет
                                    float tail = entire - arrows * full_interval; // остаток отрезка
                                    dashRest = full_interval - tail; // часть, переносимая на следующий отрезок
                                    if (tail >= arrow_length) {
                                        ++arrows;
                                    }

                                    // Offset of the current arrow's start from (px, py), advanced
                                    // by one full interval per arrow.
                                    float lastRest = 0;
                                    for (int j = 0; j < arrows; ++j) {
                                        float inner = lastRest + arrow_length; // конец стрелки
                                        float centX = ex * inner + px;
                                        float centY = ey * inner + py;
                                        float x2 = centX - ex * arrow_base_size;
                                        float y2 = centY - ey * arrow_base_size;
                                        canvas.drawLine(centX, centY, x2 + upx, y2 + upy, strokePaint);
                                        canvas.drawLine(centX, centY, x2 - upx, y2 - upy, strokePaint);
                                        // Whole shafts are drawn as single lines; only shafts
                                        // split across segments go through innerPath.
                                        canvas.drawLine(ex * lastRest + px, ey * lastRest + py, centX, centY,
                                                strokePaint);
                                        lastRest += full_interval;
                                    }
                                    // Flushes the shaft piece finished at the start of this
                                    // segment before innerPath is reused for a new partial one.
                                    canvas.drawPath(innerPath, innerPaint);
                                    innerPath.rewind();

                                    // начало незаконченной стрелки до конца отрезка
                                    if (tail < arrow_length) {
                                        float tailStart = full_interval * arrows;
                                        innerPath.moveTo(ex * tailStart + px, ey * tailStart + py);
                                        innerPath.lineTo(x1, y1);
                                    }
                                }
                            }
                        }
                        pointY = nextPointY;
                        pointX = nextPointX;
                    }

                    // Draws any partial shaft still pending after the last segment.
                    canvas.drawPath(innerPath, innerPaint);
                    innerPath.rewind();
                }
                // какая-то линия попала в тайл
                something_drawn = true;
            }
        } catch (Throwable e) {
            return false;
        }
        try {
            PolylineRenderEntry renderEntry = (PolylineRenderEntry)tile.findRenderEntry(this);
            // Stamping version and zoom lets needsUpdate skip this tile until newer or closer-zoom
            // data arrives.
            renderEntry.setVersion(data.version);
            renderEntry.zoom = data.zoom;
        } catch (Throwable e) {
            // ошибка обновления записи не влияет на результат отрисовки
        }
        return something_drawn;
    }

}
