/*
 * Function2 whose id selects one of many two-argument operations. Ids 0 to 16 convert the second
 * argument into a storable form: a list of saved parts, or a plain value. They use the first
 * argument as the SaverScope wherever nested values go through Savers. Ids 17 and up merge two
 * property values. These cases either concatenate lists, keep the first value, or throw for
 * properties that must not be merged. In the list-building cases, entry order is fixed by the
 * array literal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SemanticsMerger implements Function2 {

    /**
     * Selects the case in invoke; any id outside 0 to 28 falls to the default and returns the
     * first argument.
     */
    public final byte id;

    public SemanticsMerger(byte id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.id) {
            case 0: {
                SaverScope scope = (SaverScope) first;
                List items = ((Locales) second).items;
                // Each locale is saved on its own with the locale saver, keeping the list's order.
                ArrayList list = new ArrayList<>(items.size());
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    list.add(Savers.save((LocaleWrapper) items.get(i), Savers.LOCALE_SAVER, scope));
                }
                return list;
            }
            case 1: {
                // A locale is stored as its BCP 47 language tag string.
                return ((LocaleWrapper) second).locale.toLanguageTag();
            }
            case 2: {
                SaverScope scope = (SaverScope) first;
                LineHeightSettings settings = (LineHeightSettings) second;
                // Three entries in fixed order: alignment, trim, then mode, each wrapped in its
                // value class before going to its saver.
                return ListUtils.listOf(new Object[]{
                        Savers.save(new AlignmentValue(settings.alignment), Savers.ALIGNMENT_SAVER, scope),
                        Savers.save(new TrimValue(settings.trim), Savers.TRIM_SAVER, scope),
                        Savers.save(new ModeValue(settings.mode), Savers.MODE_SAVER, scope)});
            }
            case 3: {
                return ((AlignmentValue) second).value;
            }
            case 4: {
                return ((TrimValue) second).value;
            }
            case 5: {
                return ((ModeValue) second).value;
            }
            case 6: {
                return ((BoxedValue) second).value;
            }
            case 7: {
                SaverScope scope = (SaverScope) first;
                ParagraphSettings paragraph = (ParagraphSettings) second;
                // Nine entries in fixed order; raw fields such as text align, direction, line
                // height, line break and hyphens are first wrapped in value classes so their
                // savers receive the matching type.
                return ListUtils.listOf(new Object[]{
                        Savers.save(new TextAlignValue(paragraph.textAlign), Savers.TEXT_ALIGN_SAVER, scope),
                        Savers.save(new TextDirectionValue(paragraph.textDirection), Savers.TEXT_DIRECTION_SAVER, scope),
                        Savers.save(new TextUnitValue(paragraph.lineHeight), Savers.TEXT_UNIT_SAVER, scope),
                        Savers.save(paragraph.textIndent, Savers.TEXT_INDENT_SAVER, scope),
                        Savers.save(paragraph.platformStyle, TextSavers.PLATFORM_STYLE_SAVER, scope),
                        Savers.save(paragraph.lineHeightStyle, Savers.LINE_HEIGHT_STYLE_SAVER, scope),
                        Savers.save(new LineBreakValue(paragraph.lineBreak), TextSavers.LINE_BREAK_SAVER, scope),
                        Savers.save(new HyphensValue(paragraph.hyphens), Savers.HYPHENS_SAVER, scope),
                        Savers.save(paragraph.textMotion, TextSavers.TEXT_MOTION_SAVER, scope)});
            }
            case 8: {
                return ((BoxedStyle) second).value;
            }
            case 9: {
                SaverScope scope = (SaverScope) first;
                SpanSettings span = (SpanSettings) second;
                // Fourteen entries: the sixth is the literal -1, and the seventh holds the font
                // feature settings as they are, with no saver; the foreground goes through
                // color(), while the background is wrapped directly.
                return ListUtils.listOf(new Object[]{
                        Savers.save(new ColorValue(span.foreground.color()), Savers.COLOR_SAVER, scope),
                        Savers.save(new TextUnitValue(span.fontSize), Savers.TEXT_UNIT_SAVER, scope),
                        Savers.save(span.fontWeight, Savers.FONT_WEIGHT_SAVER, scope),
                        Savers.save(span.fontStyle, Savers.FONT_STYLE_SAVER, scope),
                        Savers.save(span.fontSynthesis, Savers.FONT_SYNTHESIS_SAVER, scope),
                        -1,
                        span.fontFeatureSettings,
                        Savers.save(new TextUnitValue(span.letterSpacing), Savers.TEXT_UNIT_SAVER, scope),
                        Savers.save(span.baselineShift, Savers.BASELINE_SHIFT_SAVER, scope),
                        Savers.save(span.geometricTransform, Savers.GEOMETRIC_TRANSFORM_SAVER, scope),
                        Savers.save(span.localeList, Savers.LOCALE_LIST_SAVER, scope),
                        Savers.save(new ColorValue(span.background), Savers.COLOR_SAVER, scope),
                        Savers.save(span.decoration, Savers.TEXT_DECORATION_SAVER, scope),
                        Savers.save(span.shadow, Savers.SHADOW_SAVER, scope)});
            }
            case 10: {
                SaverScope scope = (SaverScope) first;
                LinkStyles styles = (LinkStyles) second;
                // Four span styles in order, base, focused, hovered and pressed, each through the
                // span style saver.
                return ListUtils.listOf(new Object[]{
                        Savers.save(styles.style, Savers.SPAN_STYLE_SAVER, scope),
                        Savers.save(styles.focused, Savers.SPAN_STYLE_SAVER, scope),
                        Savers.save(styles.hovered, Savers.SPAN_STYLE_SAVER, scope),
                        Savers.save(styles.pressed, Savers.SPAN_STYLE_SAVER, scope)});
            }
            case 11: {
                SaverScope scope = (SaverScope) first;
                LinkEntry entry = (LinkEntry) second;
                // The content is stored as it is, followed by the saved kind.
                return ListUtils.listOf(new Object[]{
                        entry.content,
                        Savers.save(new LinkKind(entry.kind), TextSavers.LINK_KIND_SAVER, scope)});
            }
            case 12: {
                return ((LinkKind) second).value;
            }
            case 13: {
                return ((LineBreakValue) second).value;
            }
            case 14: {
                SaverScope scope = (SaverScope) first;
                RangeEntry entry = (RangeEntry) second;
                // Here the saved kind comes first and the content second, the reverse of case 11.
                return ListUtils.listOf(new Object[]{
                        Savers.save(new RangeKind(entry.kind), TextSavers.RANGE_KIND_SAVER, scope),
                        entry.content});
            }
            case 15: {
                return ((RangeKind) second).value;
            }
            case 16: {
                // A node reference is stored as its semantics id only.
                return ((NodeReference) second).node.semanticsId();
            }
            case 17: {
                List list = (List) first;
                List other = (List) second;
                // A null first list is replaced with EmptyItems.INSTANCE before ListOps.plus
                // combines it with the second.
                return ListOps.plus(list == null ? EmptyItems.INSTANCE : list, other);
            }
            case 18: {
                List list = (List) first;
                List other = (List) second;
                // With a null first list the second list itself is returned; otherwise a new list
                // holds the first list's items followed by the second's, e.g. [x] and [a, b] give
                // [x, a, b].
                if (list != null) {
                    ArrayList merged = new ArrayList<>(list);
                    merged.addAll(other);
                    other = merged;
                }
                return other;
            }
            case 19: {
                ((Float) second).getClass();
                return (Float) first;
            }
            case 20: {
                // Merging is rejected outright here, as in cases 21 and 27, so any merge of these
                // properties throws.
                throw new IllegalStateException("merge function called on unmergeable property IsPopup. A popup should not be a child of a clickable/focusable node.");
            }
            case 21: {
                throw new IllegalStateException("merge function called on unmergeable property IsDialog. A dialog should not be a child of a clickable/focusable node.");
            }
            case 22: {
                // Cases 22 to 24, 26 and 28 and the default all keep the first value and ignore
                // the second.
                return first;
            }
            case 23: {
                return first;
            }
            case 24: {
                return first;
            }
            case 25: {
                // Same concatenation as case 18.
                List list = (List) first;
                List other = (List) second;
                if (list != null) {
                    ArrayList merged = new ArrayList<>(list);
                    merged.addAll(other);
                    other = merged;
                }
                return other;
            }
            case 26: {
                return first;
            }
            case 27: {
                throw new IllegalStateException("merge function called on unmergeable property PaneTitle.");
            }
            case 28: {
                return first;
            }
            default: {
                return first;
            }
        }
    }
}
