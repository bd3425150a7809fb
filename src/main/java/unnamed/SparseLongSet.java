/*
 * Every operation leaves the receiver untouched and returns either this or a new instance. add,
 * remove and contains classify a value by its offset from base: 0 to 63 uses mid, 64 to 127 uses
 * low, and negative offsets use the sorted extra array. add moves the window upward for larger
 * offsets. or and andNot combine whole bit words when both sets share base and the same extra
 * array, and otherwise fold the other set's members in one at a time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Immutable set of long values: the 64 values from {@link #base} in {@link #mid}, the next 64
 * in {@link #low}, and a sorted array {@link #extra} for values below {@link #base}.
 */
public final class SparseLongSet implements Iterable, LongSetMarker {

    /**
     * or and andNot test for this instance by identity, so only it takes their empty shortcuts;
     * any other memberless set goes through the general path.
     */
    public static final SparseLongSet EMPTY = new SparseLongSet(0L, 0L, 0L, null);

    public final long[] extra;
    public final long base;
    public final long mid;
    public final long low;

    public SparseLongSet(long low, long mid, long base, long[] extra) {
        this.low = low;
        this.mid = mid;
        this.base = base;
        this.extra = extra;
    }

    public final SparseLongSet andNot(SparseLongSet other) {
        SparseLongSet result = this;
        SparseLongSet companionObject = SparseLongSet.EMPTY;
        if (other == companionObject) {
            return this;
        }
        if (this == companionObject) {
            return companionObject;
        }
        long otherBase = other.base;
        long[] otherExtra = other.extra;
        long otherMid = other.mid;
        long otherLow = other.low;
        long thisBase = this.base;
        if (otherBase == thisBase) {
            long[] thisExtra = this.extra;
            if (otherExtra == thisExtra) {
                // With a matching base and the identical extra array reference, the result is
                // built from the window words alone and reuses that array.
                return new SparseLongSet(this.low & ~otherLow, this.mid & ~otherMid, thisBase, thisExtra);
            }
        }
        if (otherExtra != null) {
            // Otherwise each member of other is removed in turn; remove returns the same instance
            // for absent values, so those cost no allocation.
            for (long value : otherExtra) {
                result = result.remove(value);
            }
        }
        if (otherMid != 0L) {
            for (int i = 0; i < 64; i++) {
                // Bit i of mid stands for base + i and bit i of low for base + 64 + i: with
                // otherBase 128, mid bit 3 removes 131 and low bit 3 removes 195.
                if (((1L << i) & otherMid) != 0L) {
                    result = result.remove(i + otherBase);
                }
            }
        }
        if (otherLow != 0L) {
            for (int i = 0; i < 64; i++) {
                if (((1L << i) & otherLow) != 0L) {
                    result = result.remove(i + otherBase + 64L);
                }
            }
        }
        return result;
    }

    public final SparseLongSet remove(long value) {
        // The offset picks the region: with base 64, value 70 gives offset 6 (mid bit 6), 140
        // gives 76 (low bit 12) and 10 gives -54 (extra).
        long offset = value - this.base;
        if (Checks.compare(offset, 0L) >= 0 && Checks.compare(offset, 64L) < 0) {
            long mask = 1L << (int) offset;
            long mid = this.mid;
            if ((mid & mask) != 0L) {
                return new SparseLongSet(this.low, mid & ~mask, this.base, this.extra);
            }
        } else if (Checks.compare(offset, 64L) >= 0 && Checks.compare(offset, 128L) < 0) {
            long mask = 1L << ((int) offset - 64);
            long low = this.low;
            if ((low & mask) != 0L) {
                return new SparseLongSet(low & ~mask, this.mid, this.base, this.extra);
            }
        } else if (Checks.compare(offset, 0L) < 0) {
            long[] extra = this.extra;
            if (extra != null) {
                // extra is kept sorted, so membership is a binary search, and a non-negative
                // result is the position to drop.
                int index = LongArrayUtils.binarySearch(extra, value);
                if (index >= 0) {
                    int length = extra.length;
                    int size = length - 1;
                    long[] values;
                    // Removing the last extra value leaves extra null rather than an empty array.
                    if (size == 0) {
                        values = null;
                    } else {
                        values = new long[size];
                        if (index > 0) {
                            // The values before and after the found index are copied, so the array
                            // stays sorted without that value.
                            ArrayUtils.copyInto(extra, values, 0, 0, index);
                        }
                        if (index < size) {
                            ArrayUtils.copyInto(extra, values, index, index + 1, length);
                        }
                    }
                    return new SparseLongSet(this.low, this.mid, this.base, values);
                }
            }
        }
        return this;
    }

    public final boolean contains(long value) {
        long offset = value - this.base;
        if (Checks.compare(offset, 0L) >= 0 && Checks.compare(offset, 64L) < 0) {
            return ((1L << (int) offset) & this.mid) != 0L;
        }
        if (Checks.compare(offset, 64L) >= 0 && Checks.compare(offset, 128L) < 0) {
            return ((1L << ((int) offset - 64)) & this.low) != 0L;
        }
        // Offsets of 128 or more lie above the window and are never stored; only negative offsets
        // reach the array search.
        if (Checks.compare(offset, 0L) > 0) {
            return false;
        }
        long[] extra = this.extra;
        return extra != null && LongArrayUtils.binarySearch(extra, value) >= 0;
    }

    public final SparseLongSet or(SparseLongSet set) {
        SparseLongSet resultSet = this;
        SparseLongSet companionObject = EMPTY;
        if (set == companionObject) {
            return this;
        }
        if (this == companionObject) {
            return set;
        }
        long otherBase = set.base;
        long[] otherExtra = set.extra;
        long otherMid = set.mid;
        long otherLow = set.low;
        long thisBase = this.base;
        long thisMid = this.mid;
        long thisLow = this.low;
        if (otherBase == thisBase) {
            long[] thisExtra = this.extra;
            if (otherExtra == thisExtra) {
                // Same base and the identical extra array: the union is the OR of the window
                // words, reusing that array.
                return new SparseLongSet(thisLow | otherLow, thisMid | otherMid, thisBase, thisExtra);
            }
        }
        long[] thisExtra = this.extra;
        // With no values below base here, this set's window bits are added into the other set,
        // whose base and extra then shape the result; otherwise the other set's members are added
        // into this one.
        if (thisExtra == null) {
            // Nothing below base here: add this set's windows to the other set.
            SparseLongSet merged;
            if (thisExtra != null) {
                merged = set;
                for (long value : thisExtra) {
                    merged = merged.add(value);
                }
            } else {
                merged = set;
            }
            long base = this.base;
            if (thisMid != 0L) {
                for (int i = 0; i < 64; i++) {
                    if (((1L << i) & thisMid) != 0L) {
                        merged = merged.add(i + base);
                    }
                }
            }
            if (thisLow != 0L) {
                for (int i = 0; i < 64; i++) {
                    if (((1L << i) & thisLow) != 0L) {
                        merged = merged.add(i + base + 64L);
                    }
                }
            }
            return merged;
        }
        if (otherExtra != null) {
            for (long value : otherExtra) {
                resultSet = resultSet.add(value);
            }
        }
        if (otherMid != 0L) {
            for (int i = 0; i < 64; i++) {
                if (((1L << i) & otherMid) != 0L) {
                    resultSet = resultSet.add(i + otherBase);
                }
            }
        }
        if (otherLow != 0L) {
            for (int i = 0; i < 64; i++) {
                if (((1L << i) & otherLow) != 0L) {
                    resultSet = resultSet.add(i + otherBase + 64L);
                }
            }
        }
        return resultSet;
    }

    public final SparseLongSet add(long value) {
        long base = this.base;
        long offset = value - base;
        int compareZero = Checks.compare(offset, 0L);
        long mid = this.mid;
        if (compareZero >= 0 && Checks.compare(offset, 64L) < 0) {
            long mask = 1L << (int) offset;
            if ((mid & mask) == 0L) {
                return new SparseLongSet(this.low, mid | mask, this.base, this.extra);
            }
        } else {
            int compare64 = Checks.compare(offset, 64L);
            long low = this.low;
            if (compare64 >= 0 && Checks.compare(offset, 128L) < 0) {
                long mask = 1L << ((int) offset - 64);
                if ((low & mask) == 0L) {
                    return new SparseLongSet(low | mask, this.mid, this.base, this.extra);
                }
            } else {
                int compare128 = Checks.compare(offset, 128L);
                long[] extra = this.extra;
                if (compare128 >= 0) {
                    if (!contains(value)) {
                        // Shift the windows up so the value fits, moving dropped bits into the sorted array.
                        long newBase = (value + 1L) / 64L * 64L;
                        // newBase rounds value + 1 down to a multiple of 64, so value 200 gives
                        // 192. It is negative only when value is Long.MAX_VALUE; 2^63 - 128 is
                        // used then, the highest multiple of 64 whose 128-value window ends at
                        // Long.MAX_VALUE.
                        if (Checks.compare(newBase, 0L) < 0) {
                            newBase = 9223372036854775680L;
                        }
                        LongSetBuilder longSetBuilder = null;
                        // Each round moves mid's members to the builder, slides low into mid and
                        // raises base by 64, stopping once base reaches newBase or low is empty.
                        // For example, base 0, a non-empty low and value 130 give newBase 128. The
                        // rounds spill 0 to 63, then the old low as 64 to 127, leaving empty
                        // windows at 128.
                        while (true) {
                            if (Checks.compare(base, newBase) >= 0) {
                                newBase = base;
                                break;
                            }
                            if (mid != 0L) {
                                if (longSetBuilder == null) {
                                    // The builder is created from the current extra array on the
                                    // first spill only; spilled values arrive in increasing order
                                    // and all exceed the old extra values.
                                    longSetBuilder = new LongSetBuilder(extra);
                                }
                                for (int i = 0; i < 64; i++) {
                                    if ((mid & (1L << i)) != 0L) {
                                        ((GrowableLongArray) longSetBuilder.list).add(i + base);
                                    }
                                }
                            }
                            if (low == 0L) {
                                mid = 0L;
                                break;
                            }
                            base += 64L;
                            mid = low;
                            low = 0L;
                        }
                        long[] build;
                        // The builder's list is copied into an exact-size array, and the old extra
                        // array is kept when that list is empty.
                        if (longSetBuilder != null) {
                            GrowableLongArray list = (GrowableLongArray) longSetBuilder.list;
                            int size = list.size;
                            if (size == 0) {
                                build = null;
                            } else {
                                build = new long[size];
                                long[] content = list.content;
                                for (int i = 0; i < size; i++) {
                                    build[i] = content[i];
                                }
                            }
                            if (build == null) {
                                build = extra;
                            }
                        } else {
                            build = extra;
                        }
                        // The value now lies at offset -1 to 62 from newBase (127 for
                        // Long.MAX_VALUE). The recursive add therefore places it in mid, in low,
                        // or in extra when value + 1 is a multiple of 64, as 191 with newBase 192.
                        return new SparseLongSet(low, mid, newBase, build).add(value);
                    }
                } else {
                    // The first value below base becomes a one-element extra array.
                    if (extra == null) {
                        return new SparseLongSet(this.low, this.mid, this.base, new long[]{value});
                    }
                    int binarySearch = LongArrayUtils.binarySearch(extra, value);
                    if (binarySearch < 0) {
                        // A negative search result r gives the insertion point -(r + 1): r = -2
                        // places the value at index 1, so adding 5 to {3, 9} yields {3, 5, 9}.
                        int insertAt = -(binarySearch + 1);
                        int length = extra.length;
                        long[] elements = new long[length + 1];
                        ArrayUtils.copyInto(extra, elements, 0, 0, insertAt);
                        ArrayUtils.copyInto(extra, elements, insertAt + 1, insertAt, length);
                        elements[insertAt] = value;
                        return new SparseLongSet(this.low, this.mid, this.base, elements);
                    }
                }
            }
        }
        return this;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return SequenceBuilder.build(new LongSetIterator(this, null));
    }

    @Override
    public final String toString() {
        // The text is Object's default form followed by the members in iteration order in
        // brackets, such as " [3, 70]" after it.
        final String superString = super.toString();
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(this, 10));
        Iterator it = iterator();
        while (it.hasNext()) {
            long longValue = ((Number) it.next()).longValue();
            arrayList.add(Long.toString(longValue));
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append((CharSequence) "");
        int i = 0;
        for (Object element : arrayList) {
            i++;
            if (i > 1) {
                sb2.append((CharSequence) ", ");
            }
            if ((element == null ? true : element instanceof CharSequence)) {
                sb2.append((CharSequence) element);
            } else if (element instanceof Character) {
                sb2.append(((Character) element).charValue());
            } else {
                sb2.append((CharSequence) element.toString());
            }
        }
        sb2.append((CharSequence) "");
        return superString + " [" + sb2.toString() + ']';
    }
}
