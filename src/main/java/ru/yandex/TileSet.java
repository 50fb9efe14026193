/*
 * Hash set of tiles keyed by long id, with a fixed number of buckets, each a growable array.
 * Lookups fold the id to an int, mask it to pick a bucket, and scan the bucket from its end
 * comparing getId. A tile is found only if it was added under its own id.
 */
package ru.yandex;

import ru.yandex.yandexmapkit.map.Tile;

public final class TileSet {
	public int mask;
	public Tile[][] buckets;
	
	public TileSet(int max) {
		// Rounding up to a power of two lets the mask act as a modulo: max 100 gives 128 buckets
		// and mask 127, and max 1 or less gives one bucket.
		int size = 1;
		while (size < max) size <<= 1;
		buckets = new Tile[size][]; 
		mask = size - 1;
	}
	
	public void clear() {
		// Bucket arrays are kept, so their grown sizes persist after clearing.
		for (int i = buckets.length - 1; i >= 0; --i) {
			Tile[] array = buckets[i];
			if (array != null) {
				for (int j = array.length - 1; j >=0; --j) {
					array[j] = null;
				}
			}
		}
	}
	
	public void remove(long hash) {
		Tile[] array = buckets[h(hash) & mask];
		if (array != null) {
			for (int i = array.length - 1; i >= 0; --i) {
				if (array[i] != null && array[i].getId() == hash) {
					array[i] = null;
					break;
				}
			}
		}
	}
	
	public void add(long key, Tile value) {
		int idx = h(key) & mask;
		if (buckets[idx] == null) {
			buckets[idx] = new Tile[2];
		}
		Tile[] array = buckets[idx];
		// Duplicates aren't checked; the value takes the highest free slot.
		for (int i = array.length - 1; i >= 0; --i) {
			if (array[i] == null) {
				array[i] = value;
				return;
			}
		}
		// bucket is full: double its size
		int len = array.length;
		Tile[] newArray = new Tile[len << 1];
		System.arraycopy(array, 0, newArray, 0, len);
		buckets[idx] = newArray;
		// Slots 0 to len-1 hold the old, full entries, so the value goes in the first slot of the
		// new half.
		newArray[len] = value;
	}

	public boolean contains(long hash) {
		Tile[] array = buckets[h(hash) & mask];
		if (array != null) {
			for (int i = array.length - 1; i >= 0; --i) {
				if (array[i] != null && array[i].getId() == hash) {
					return true;
				}
			}
		}
		return false;
	}

	public Tile get(long hash) {
		Tile[] array = buckets[h(hash) & mask];
		if (array != null) {
			for (int i = array.length - 1; i >= 0; --i) {
				if (array[i] != null && array[i].getId() == hash) {
					return array[i];
				}
			}
		}
		return null;
	}
	
	private int h(long hashCode) {
		return (int) (hashCode ^ (hashCode >>> 32));
	}
}
