/*
 * Builds a card view for one DeviceSession. The constructor inflates a layout into the card and
 * looks up three text views and an image view. bind then fills them from the session's deviceInfo
 * and configBlock, and picks a subtitle color and a background from the session's busy and
 * unlocked state. The session is held only through a WeakReference, which bind replaces each time,
 * so the card alone does not keep a session reachable.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.ref.WeakReference;

public final class CpuCardView extends ConstraintLayout {

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView statusView;
    public final ImageView iconView;
    /**
     * Null until bind or setCpu runs, so a caller using getCpu must allow for a null reference as
     * well as a cleared referent.
     */
    public WeakReference<DeviceSession> cpu;
    public static final int DEFAULT_FLAG = 0;

    public CpuCardView(Context context, int defaultFlag) {
        super(context, null);
        // The "layout_inflater" service is cast to LayoutInflater below. Inflating with
        // attachToRoot true adds the layout's views as children of this card, which is why
        // findViewById on this can find them.
        final Object VALUE = context.getSystemService("layout_inflater");

        LayoutInflater inflater = (LayoutInflater) VALUE;
        inflater.inflate(2131493155, this, true);
        final int ID1 = 2131296735;
        View view = this.findViewById(ID1);
        this.titleView = (TextView) view;
        final int ID2 = 2131297047;
        View view2 = this.findViewById(ID2);
        this.subtitleView = (TextView) view2;
        final int ID3 = 2131296739;
        View statusView = this.findViewById(ID3);
        this.statusView = (TextView) statusView;
        View view3 = this.findViewById(2131296756);
        this.iconView = (ImageView) view3;
        // The icon starts out GONE (8); bind shows it only when asked.
        this.iconView.setVisibility(8);
    }

    public final WeakReference<DeviceSession> getCpu() {
        return this.cpu;
    }

    public final void setCpu(WeakReference<DeviceSession> cpu) {
        this.cpu = cpu;
    }

    public final void bind(DeviceSession cpu, boolean showIcon) {
        this.cpu = new WeakReference<>(cpu);

        // True only when the session has deviceInfo and is not busy. With no deviceInfo it stays
        // false, which later leads to the last background case.
        boolean zIsLocked = false;

        LogInfo deviceInfo = cpu.deviceInfo;
        if (deviceInfo != null) {
            zIsLocked = !cpu.isBusy();
        }
        boolean zIsUnlocked = cpu.isUnlocked();

        String deviceTitle;

        LogInfo logInfoRef = cpu.deviceInfo;
        if (logInfoRef != null) {
            deviceTitle = AppUtils2.describeDeviceModel(logInfoRef.model, logInfoRef.typeCode, logInfoRef.subtype);
        } else {
            deviceTitle = "_";
        }

        this.titleView.setText((CharSequence) deviceTitle);

        final ConfigBlock configBlock = cpu.configBlock;

        // Subtitle cases: no configBlock gives "-"; a block named "No user program" gives the
        // device model description followed by "."; any other block gives its name, then ". ",
        // then the formatted major and minor bytes joined by ".". For example, a block named
        // "Main" shows as "Main. " followed by its two formatted version bytes.
        String subtitle = null;

        if (configBlock == null) {
            subtitle = "-";
        } else {
            final String name = configBlock.name;
            if (Checks.areEqual(name, "No user program")) {
                LogInfo logInfo = cpu.deviceInfo;

                // These defaults apply when deviceInfo is missing or its model is null, so
                // describeDeviceModel in this branch always gets a non-null model.
                String model = "";
                byte major = 0;
                byte minor = 0;

                if (logInfo != null) {
                    if (logInfo.model != null) {
                        model = logInfo.model;
                    }
                    major = logInfo.typeCode;
                    minor = logInfo.subtype;
                }

                subtitle = AppUtils2.describeDeviceModel(model, major, minor);
                subtitle = subtitle.concat(".");
            } else {
                // programMajorMinorVersionString
                String bV = ByteValue.format(configBlock.major);
                String cV = ByteValue.format(configBlock.minor);
                subtitle = name + ". " + bV + "." + cV;
            }
        }

        this.subtitleView.setText((CharSequence) subtitle);

        // The subtitle color depends only on isUnlocked: the second color resource when unlocked,
        // the first otherwise. getColor turns the resource id into an actual color value.
        int textColor = 0x7f050083;
        if (zIsUnlocked) {
            textColor = 0x7f0503cc;
        }
        textColor = this.getContext().getColor(textColor);
        this.subtitleView.setTextColor(textColor);


        String statusString = "-";
        // Without deviceInfo the status stays "-"; otherwise it reads "HW: " plus the hardware
        // version, then " OP: " plus the op version.
        if (deviceInfo != null) {
            String HW = deviceInfo.getHardwareVersion();
            LogInfo op = cpu.deviceInfo;
            statusString = "HW: " + HW + " OP: " + op.getOpVersion();
        }
        TextView view = this.statusView;
        view.setText((CharSequence) statusString);


        // Unlocked takes priority over idle. Not busy and not unlocked uses the first drawable.
        // Unlocked uses the second, whatever the busy state. Anything else, meaning busy and not
        // unlocked, or no deviceInfo, uses the third.
        if (zIsLocked && !zIsUnlocked) {
            int drawbg = 0x7f07007f;
            Context viewContext = this.getContext();
            Drawable bkgd = androidx.appcompat.content.res.AppCompatResources.getDrawable(viewContext, drawbg);
            this.setBackground(bkgd);
        } else if (zIsUnlocked) {
            int drawbg = 0x7f070081;
            Context viewContext = this.getContext();
            Drawable bkgd = androidx.appcompat.content.res.AppCompatResources.getDrawable(viewContext, drawbg);
            this.setBackground(bkgd);
        } else {
            int drawbg = 0x7f07007e;
            Context viewContext = this.getContext();
            Drawable bkgd = androidx.appcompat.content.res.AppCompatResources.getDrawable(viewContext, drawbg);
            this.setBackground(bkgd);
        }

        // 8 is View.GONE and 0 is View.VISIBLE, so a hidden icon takes no space in the layout.
        int visible = !showIcon ? 8 : 0;
        this.iconView.setVisibility(visible);
    }
}
