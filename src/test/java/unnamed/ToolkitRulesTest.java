package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class ToolkitRulesTest {
    @Test
    public void whitePointGivesXyzAndComparesFloatsLikeHashCode() {
        assertArrayEquals(new float[] {0.9505F, 1F, 1.0891F}, new WhitePoint(0.3127F, 0.329F).toXyz(), 1e-4F);
        assertEquals(new WhitePoint(Float.NaN, 1F), new WhitePoint(Float.NaN, 1F));
        assertNotEquals(new WhitePoint(0F, 1F), new WhitePoint(-0F, 1F));
    }

    @Test
    public void frameStateUpdateReportsEachChange() {
        FrameState f = new FrameState();
        assertFalse(f.update(0L, 0L, null, 0, 0));
        assertTrue(f.update(0L, 0L, new float[0], 0, 0));
        assertTrue(f.update(0L, 0L, null, 1, -1));
        assertEquals(0x00000001FFFFFFFFL, f.hash);
        assertTrue(f.update(5L, 0L, null, 1, -1));
        assertFalse(f.update(5L, 0L, null, 1, -1));
    }

    @Test
    public void applyFrameRunsNewListenerAndLaterTimesAcrossWraparound() {
        int[] runs = {0};
        FrameListener l = new FrameListener() {
            @Override
            public void onFrame(Object state, Object payload, long a, long b, float[] m) {
                runs[0]++;
            }
        };
        FrameState f = new FrameState();
        f.applyFrame(l, 0L, 0L, null, 5L);
        f.applyFrame(l, 0L, 0L, null, 5L);
        l.lastTime = Long.MAX_VALUE;
        f.applyFrame(l, 0L, 0L, null, Long.MIN_VALUE + 1);
        assertEquals(2, runs[0]);
        assertEquals(Long.MIN_VALUE + 1, l.lastTime);
    }

    static class Cache extends TouchRegionCache {
        TouchConfig seen;

        @Override
        public TouchConfig newConfig() {
            return null;
        }

        @Override
        public void configure(TouchConfig settings) {
            seen = settings;
        }
    }

    @Test
    public void touchRegionCacheConfiguresWhileConstructed() {
        Cache c = new Cache();
        assertSame(c.seen, c.seen.owner.config);
    }

    @Test
    public void resolveAppliesComputedKeyNeverAlternate() {
        AnimVector v = new AnimVector(1F);
        TripleInterpolator t = new TripleInterpolator() {
            public AnimVector apply(long key, AnimVector a, AnimVector b, AnimVector c) {
                return new AnimVector(key);
            }

            public AnimVector applyAlternate(long key, AnimVector a, AnimVector b, AnimVector c) {
                throw new AssertionError();
            }

            public long computeKey(AnimVector a, AnimVector b, AnimVector c) {
                return 7L;
            }
        };
        assertEquals(7F, t.resolve(v, v, v).values[0], 0F);
    }

    @Test
    public void colorSpaceClampIsPackedRoundTrip() {
        ColorSpace s = new ColorSpace() {
            public float getComponent(long p, float c, float min, float max) {
                throw new AssertionError();
            }

            public float fromPacked(long p, float c, float min, float max) {
                return p + c;
            }

            public long toPacked(float c, float min, float max) {
                return (long) (max * 10);
            }
        };
        assertEquals(31F, s.clamp(1F, 0F, 3F), 0F);
    }
}
