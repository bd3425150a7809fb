// Stand-in: Toggle holds whether a label and an icon are shown, as states (gt2 of Boolean) that ContinuationLambda 11
// reads to decide whether to draw a background.
package unnamed;

public final class Toggle {
    public final gt2 showLabel;
    public final gt2 showIcon;

    public Toggle(gt2 showLabel, gt2 showIcon) {
        this.showLabel = showLabel;
        this.showIcon = showIcon;
    }
}
