/*
 * Filters log levels against a LevelSet whose lowest and highest values bound the valid range and
 * whose base value means no level. Any value equal to base or outside the range is normalised to
 * base, and base never counts as enabled. When lowest exceeds highest, the bounds are stored
 * sorted and inverted flips each comparison. withLevel and previous return another Leveler rather
 * than changing this one.
 */
package app.log.impl;

import app.sdk.common.log.Level;
import app.sdk.common.log.LevelSet;
import app.sdk.common.log.LogEntry;

import java.util.Objects;

import kotlin.text.StringsKt;

public final class Leveler implements Level {
    
    public final int base;
    public final int min;
    public final int max;
    public boolean inverted;

    public final LevelSet levelSet;
    public final int level;
    
    /** Creates a leveler for the specified level set. */
    public Leveler(LevelSet levelSet, int level) {
        this.levelSet = levelSet;
        this.base = levelSet.base();

        int min = levelSet.lowest();
        int max = levelSet.highest();

        boolean inverted = min > max;
        if (inverted) {
            int tmp = max;
            max = min;
            min = tmp;
        }

        this.min = min;
        this.max = max;
        this.inverted = inverted;
        // clamp reads min, max and base, so it must run after they are assigned.
        this.level = clamp(level);

        // the base level must lie outside of the range
        if (min <= base && base <= max) {
            // For example, with range [2,7] a base of 0 is accepted and a base of 5 throws.
            throw new IllegalArgumentException(base + " != [" + min + "," + max + "]");
        }
    }
    
    public String levelName() {
        return LevelSet.Companion.nameOf(levelSet, level, false);
    }

    @Override public int getLevel() {
        return level;
    }

    @Override public LevelSet getLevelSet() {
        return levelSet;
    }

    @Override public boolean isActive(int level) {
        final int self = this.level;

        if (self != base) {
            if (level == base || min > level|| level > max) {
                level = base;
            }

            // Not inverted, with this level 5, level 3 is active (5 >= 3) but level 6 is not.
            return level != base && (inverted ? self <= level : self >= level);
        }

        return false;
    }

    @Override public boolean isEnabledFor(LogEntry entry, int level) {
        if (entry.getOrder() != base) {
            if (level == base || min > level || level > max) {
                level = base;
            }

            // Compares the entry's order with the given level. Not inverted, order 2 passes level
            // 4.
            return level != base && (inverted ? entry.getOrder() >= level : entry.getOrder() <= level);
        }

        return false;
    }

    public int pick(int level1, int level2) {
        if (level1 == base || min > level1 || level1 > max) {
            level1 = base;
        }
        if (level2 == base || min > level2 || level2 > max) {
            level2 = base;
        }

        // A base first operand yields the second, and a base second operand yields the first.
        // Otherwise the higher one is returned when not inverted, e.g. pick(3,5) gives 5.
        return level1 == base || (level2 != base && (level1 > level2 ? inverted : !inverted)) ? level2 : level1;
    }

    public int select(int level1, int level2) {
        if (level1 == base || min > level1 || level1 > max) {
            level1 = base;
        }
        if (level2 == base || min > level2 || level2 > max) {
            level2 = base;
        }

        // Any base operand yields base. Otherwise the lower one is returned when not inverted,
        // e.g. select(5,3) gives 3.
        return level1 != base && (level2 == base || (level1 > level2 ? !inverted : inverted)) ? level2 : level1;
    }

    @Override public Level previous() {
        final int level = this.level;
        // From base it starts at the set's lowest. Otherwise it steps down by one, and a step
        // below the range clamps back to base.
        return withLevel(level == base ? levelSet.lowest() : level - 1);
    }

    public final boolean isEnabled(int severity, Integer threshold) {
        if (severity == base || min > severity || severity > max) {
            severity = base;
        }

        if (isActive(severity)) {
            if (threshold == null) {
                return true;
            }
            int level = clamp(threshold);
            if (level == base) {
                return false;
            }
            // Not inverted, severity 3 passes threshold 4. A threshold outside the range became
            // base above and rejects everything.
            return inverted ? severity >= level : severity <= level;
        }

        return false;
    }

    public Leveler withLevel(Integer level) {
        final int v = clamp(level != null ? level : this.level);
        // A null argument keeps the current level. An unchanged clamped level returns this same
        // instance.
        return this.level == v ? this : new Leveler(levelSet, v);
    }
    
    public final String formatLevel(int level) {
        final String s = LevelSet.Companion.nameOf(levelSet, level, false);
        // Falls back to the number when the set has no non-blank name for it.
        return s == null || StringsKt.isBlank(s) ? String.valueOf(level) : s;
    }
    
    @Override
    public String toString() {
        // Swaps the bounds back so the text shows the set's lowest and highest in their own order.
        final int min = inverted ? this.max : this.min;
        final int max = inverted ? this.min : this.max;
        return "Leveler[level: " + formatLevel(level) + "; min: " + min + '=' + formatLevel(min) + "; max: " + max + '=' + formatLevel(max) + ']';
    }
    
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Leveler)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        Leveler o = (Leveler) other;
        // Only level, base and the sorted bounds take part, matching hashCode.
        return this.level == o.level && this.base == o.base && this.min == o.min && this.max == o.max;
    }

    @Override
    public int hashCode() {
        return Objects.hash(level, base, min, max);
    }

    public final int clamp(int level) {
        return level == base || min > level || level > max ? base : level;
    }
    
}
