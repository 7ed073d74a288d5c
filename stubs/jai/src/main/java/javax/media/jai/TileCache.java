/*
 * Replacement for JAI (Java Advanced Imaging), outside code that no registry serves: written from
 * its callers in 005, 012, 022, 024 and 025 (see README), doing the work over java.awt.image and javax.imageio.
 */
package javax.media.jai;

import java.awt.image.DataBuffer;
import java.awt.image.Raster;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bounds the memory held by computed operation results. When the capacity is exceeded, the least
 * recently used results are dropped and computed again when next asked for.
 */
public class TileCache {

	private final Map<RenderedOp, Long> entries = new LinkedHashMap<>(16, 0.75f, true);
	private long memoryCapacity;
	private long memoryUsed;

	/**
	 * A class holding whole results here; in JAI, TileCache is an interface whose caches hold
	 * single tiles.
	 */
	TileCache(long memoryCapacity) {
		this.memoryCapacity = memoryCapacity;
	}

	public synchronized void setMemoryCapacity(long memoryCapacity) {
		this.memoryCapacity = memoryCapacity;
		evict(null);
	}

	public synchronized long getMemoryCapacity() {
		return memoryCapacity;
	}

	synchronized void add(RenderedOp op, Raster raster) {
		DataBuffer buffer = raster.getDataBuffer();
		long size = (long) buffer.getSize() * buffer.getNumBanks() * DataBuffer.getDataTypeSize(buffer.getDataType()) / 8;
		remove(op);
		entries.put(op, Long.valueOf(size));
		memoryUsed += size;
		evict(op);
	}

	synchronized void touch(RenderedOp op) {
		entries.get(op);
	}

	synchronized void remove(RenderedOp op) {
		Long size = entries.remove(op);
		if (size != null) {
			memoryUsed -= size.longValue();
		}
	}

	/** Drops the oldest results until the capacity holds; the one just added stays. */
	private void evict(RenderedOp kept) {
		Iterator<Map.Entry<RenderedOp, Long>> it = entries.entrySet().iterator();
		while (memoryUsed > memoryCapacity && it.hasNext()) {
			Map.Entry<RenderedOp, Long> entry = it.next();
			if (entry.getKey() != kept) {
				memoryUsed -= entry.getValue().longValue();
				it.remove();
				entry.getKey().flush();
			}
		}
	}
}
