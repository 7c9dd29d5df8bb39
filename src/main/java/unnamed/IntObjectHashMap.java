package unnamed;

/**
 * Open-addressing map from int keys to object values. Slots are probed in groups of eight using one control byte per
 * slot, packed eight to a long: a byte below 0x80 marks a used slot and holds the low seven bits of the key's hash.
 */
public abstract class IntObjectHashMap {
    /**
     * Keys, indexed by slot.
     */
    public int[] keys;
    /**
     * Values, indexed by slot.
     */
    public Object[] values;
    /**
     * Control bytes of the slots, eight per long.
     */
    public long[] controlBytes;
    /**
     * Mask that wraps slot indices.
     */
    public int capacityMask;
    /**
     * Number of used slots. equals compares it first, and toString uses it both for the empty case
     * and to place separators.
     */
    public int size;

    /**
     * Probes group by group from the slot chosen by the hash bits above the low seven. The loop
     * ends only on a matching key or on a group holding an empty slot, so the table must always
     * keep at least one empty slot.
     */
    public final boolean containsKey(int key) {
        // Key 1 gives 0xCC9E2D51, then 0xE1CF2D51 after the shift-xor: control byte 0x51, and with
        // capacityMask 63 the base slot is 0x1C39E5A & 63 = 26.
        int intHash = Integer.hashCode(key) * 0xCC9E2D51;
        int hash = intHash ^ (intHash << 16);

        int hashHigh = hash >>> 7;
        int control = hash & 0x7F;
        // The control byte and the slot come from disjoint bits of the hash, so keys that share a
        // start slot still tend to differ in control byte.
        int baseIndex = hashHigh & capacityMask;

        int index = baseIndex;
        long[] controlMap = this.controlBytes;
        int group = 0;

        do {
            int mapIndex = index >> 3;
            // Bit offset of the group's first control byte inside its long
            int bitsToShift = (index & 7) << 3;
            // controlMap[mapIndex + 1] is always read, so controlBytes must hold one long beyond
            // the one containing the last slot. Java masks long shift counts to six bits, so at
            // offset 0 the shift by 64 would not shift at all. The mask built from -bitsToShift is
            // zero then and all ones otherwise.
            long controls = (controlMap[mapIndex] >>> bitsToShift);
            // If it ends up straddling the boundary we need to join the two longs
            controls |= controlMap[mapIndex + 1] << (64 - bitsToShift) & ((-(long)bitsToShift) >> 63);

            // compare each control byte with the key's, marking matches in the high bit of the byte
            long vControl = control * 0x0101010101010101L; // fill every byte with the control byte
            long vecLoad = controls ^ vControl; // matching bytes become zero
            // Borrows can also flag a byte sitting just above a true zero byte; such false hits
            // fail the key comparison below.
            long vecStore = (vecLoad - 0x0101010101010101L) & ~vecLoad & 0x8080808080808080L; // high bit set on each zero byte

            while (vecStore != 0) {
                // Byte offset of the lowest flag: a flag at bit 23 gives offset 2. A group can run
                // past the last slot, and the mask wraps that offset back to the start of the
                // table.
                int matchedOffset = (Long.numberOfTrailingZeros(vecStore) >> 3);
                // we found a matching control byte, check if it's the key
                index = (baseIndex + matchedOffset) & capacityMask;
                if (keys[index] == key) return true;
                // Clears the lowest flag so the next candidate in the group is tried.
                vecStore &= vecStore - 1L;
                index = baseIndex;
            }

            // a group holding an empty slot ends the search
            if ((controls & ~controls << 6 & 0x8080808080808080L) != 0) {
                // The test flags bytes with the high bit set and bit 1 clear; a used slot, below
                // 0x80, never passes it.
                return false;
            }

            //Jump to the next group, using a quadratic probing
            group += 8;
            // Offsets from the first group grow by 8, 16, 24 and so on. With base 5 and
            // capacityMask 63 the groups start at 5, 13, 29, 53, then 85 & 63 = 21.
            baseIndex += group;
            baseIndex &= capacityMask;
            index = baseIndex;
        } while (true);
    }

    /**
     * Same probe as containsKey. A null result means either no such key or a key mapped to null.
     */
    public final Object getValue(int key) {
        int intHash = Integer.hashCode(key) * 0xCC9E2D51;
        int hash = intHash ^ (intHash << 16);

        int hashHigh = hash >>> 7;
        int control = hash & 0x7F;
        int baseIndex = hashHigh & capacityMask;

        int index = baseIndex;
        long[] controlMap = this.controlBytes;
        int group = 0;

        do {
            int mapIndex = index >> 3;
            // Bit offset of the group's first control byte inside its long
            int bitsToShift = (index & 7) << 3;
            long controls = (controlMap[mapIndex] >>> bitsToShift);
            // If it ends up straddling the boundary we need to join the two longs
            controls |= controlMap[mapIndex + 1] << (64 - bitsToShift) & ((-(long)bitsToShift) >> 63);

            // compare each control byte with the key's, marking matches in the high bit of the byte
            long vControl = control * 0x0101010101010101L; // fill every byte with the control byte
            long vecLoad = controls ^ vControl; // matching bytes become zero
            long vecStore = (vecLoad - 0x0101010101010101L) & ~vecLoad & 0x8080808080808080L; // high bit set on each zero byte

            while (vecStore != 0) {
                int matchedOffset = (Long.numberOfTrailingZeros(vecStore) >> 3);
                // we found a matching control byte, check if it's the key
                index = (baseIndex + matchedOffset) & capacityMask;
                if (keys[index] == key) return values[index];
                vecStore &= vecStore - 1L;
                index = baseIndex;
            }

            // a group holding an empty slot ends the search
            if ((controls & ~controls << 6 & 0x8080808080808080L) != 0) {
                return null;
            }

            //Jump to the next group, using a quadratic probing
            group += 8;
            baseIndex += group;
            baseIndex &= capacityMask;
            index = baseIndex;
        } while (true);
    }

    /**
     * Equal when sizes match and every entry of this map is found in the other with an equal
     * value. Keys are unique, so equal sizes then rule out extra entries in the other map.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof IntObjectHashMap map)) {
            return false;
        } else if (map.size != this.size) {
            return false;
        } else {
            int[] tableMap = this.keys;
            Object[] tableObj = this.values;
            long[] controlMap = this.controlBytes;
            // Only longs 0 to length - 2 are scanned. With fewer than two longs no slot is
            // scanned, and equal sizes decide.
            int lastGroup = controlMap.length - 2;
            if (lastGroup >= 0) {
                int index = 0;
                for (;;) {
                    long current = controlMap[index];

                    // skip groups that hold no used slot
                    if ((~current << 7 & current & 0x8080808080808080L) != 0x8080808080808080L) {
                        // the last group is scanned for seven slots only
                        int groupLength = 8 - (~(index - lastGroup) >>> 31);

                        // groupLength is 7 only when index equals lastGroup: the difference is 0,
                        // ~0 is -1, and -1 >>> 31 is 1. For earlier groups the difference is
                        // negative and the term is 0.
                        for (int i = 0; i < groupLength; i++) {
                            // a control byte below 128 marks a used slot
                            if ((current & 0xFF) < 128) {
                                int entryIndex = (index << 3) + i;
                                int containerKey = tableMap[entryIndex];
                                Object value = tableObj[entryIndex];

                                if (value == null) {
                                    // A null value matches only a key the other map holds, also
                                    // mapped to null; getValue alone cannot tell that from a
                                    // missing key.
                                    if ((map.getValue(containerKey) != null) || (!(map.containsKey(containerKey)))) {
                                        return false;
                                    }
                                } else if (!(value.equals(map.getValue(containerKey)))) {
                                    return false;
                                }
                            }
                            current >>= 8;
                        }

                        // Reached only after the last group, which ends the scan.
                        if (groupLength != 8) {
                            return true;
                        }
                    }

                    // Ends the scan when the last group was skipped for holding no used slot.
                    if (index == lastGroup) {
                        return true;
                    }
                    index += 1;
                }
            }
            return true;
        }
    }

    /**
     * Sums key ^ value hash over the entries, so the result ignores slot order and maps equal
     * under equals hash alike. A null value counts as 0, and fewer than two control longs give 0.
     */
    @Override
    public final int hashCode() {
        int[] tableMap = this.keys;
        Object[] tableObj = this.values;
        long[] controlMap = this.controlBytes;
        int lastGroup = controlMap.length - 2;
        if (lastGroup >= 0) {
            int index = 0;
            int h = 0;
            for (;;) {
                long current = controlMap[index];

                // skip groups that hold no used slot
                if ((~current << 7 & current & 0x8080808080808080L) != 0x8080808080808080L) {
                    // the last group is scanned for seven slots only
                    int groupLength = 8 - (~(index - lastGroup) >>> 31);

                    for (int i = 0; i < groupLength; i++) {
                        // a control byte below 128 marks a used slot
                        if ((current & 0xFF) < 128) {
                            int entryIndex = (index << 3) + i;
                            int key = tableMap[entryIndex];
                            Object value = tableObj[entryIndex];

                            h += Integer.hashCode(key) ^ (value != null ? value.hashCode() : 0);
                        }
                        current >>= 8;
                    }

                    if (groupLength != 8) {
                        return h;
                    }
                }

                if (index == lastGroup) {
                    return h;
                }
                index += 1;
            }
        }
        return 0;
    }


    @Override
    public final String toString() {
        if (this.size == 0) {
            return "{}";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append('{');
            int[] tableMap = this.keys;
            Object[] tableObj = this.values;
            long[] controlMap = this.controlBytes;
            int lastGroup = controlMap.length - 2;
            if (lastGroup >= 0) {
                int index = 0;
                int sz = 0;

                for (;;) {
                    long current = controlMap[index];

                    // skip groups that hold no used slot
                    if ((~current << 7 & current & 0x8080808080808080L) != 0x8080808080808080L) {
                        // the last group is scanned for seven slots only
                        int groupLength = 8 - (~(index - lastGroup) >>> 31);

                        for (int i = 0; i < groupLength; i++) {
                            // a control byte below 128 marks a used slot
                            if ((current & 0xFF) < 128) {
                                int entryIndex = (index << 3) + i;
                                int key = tableMap[entryIndex];
                                Object value = tableObj[entryIndex];

                                builder.append(key);
                                builder.append("=");
                                // A map holding itself as a value prints "(this)" instead of
                                // recursing into its own toString.
                                if (value == this) {
                                    value = "(this)";
                                }
                                builder.append(value);

                                // Counts printed entries so that no separator follows the last
                                // one, given size matches the used slots.
                                sz += 1;
                                if (sz < this.size) {
                                    builder.append(", ");
                                }
                            }
                            current >>= 8;
                        }

                        if (groupLength != 8) {
                            break;
                        }
                    }

                    if (index == lastGroup) {
                        break;
                    }
                    index += 1;
                }
            }
            builder.append('}');
            return builder.toString();
        }
    }
}
