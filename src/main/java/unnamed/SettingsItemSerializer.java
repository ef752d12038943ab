package unnamed;

public final class SettingsItemSerializer implements az0 {
    public static final SettingsItemSerializer INSTANCE = new SettingsItemSerializer();
    
    private static final ie2 descriptor;

    @Override
    public final ie2 d() {
        return descriptor;
    }

    @Override
    public final Object a(l60 decoder) {
        ie2 desc = descriptor;
        lv input = decoder.u(desc);
        // Element 2 of SettingsSection.lazySerializers supplies the activityType serializer; it is
        // created lazily the first time it is used.
        ea1 activityTypeSerializer = SettingsSection.lazySerializers[2];
        boolean hasNext = true;
        
        String title = null;
        boolean isEnabled = false;
        ActivityType activityType = null;
        SettingsPage parameterGroupDeclaration = null;
        boolean forFleetElevator = false;
        boolean showIfStaticDataIsMissing = false;
        String activityData = null;
        int mask = 0;
        
        // Each decoded field sets its own bit in mask, from 1 for title up to 64 for activityData,
        // so SettingsSection can tell which fields were present.
        while (hasNext) {
            int index = input.m(desc);
            
            switch (index) {
                case -1:
                    hasNext = false;
                    break;
                    
                case 0: // title
                    title = input.c(desc, 0);
                    mask |= 1;
                    break;
                    
                case 1: // isEnabled
                    isEnabled = input.C(desc, 1);
                    mask |= 2;
                    break;
                    
                case 2: // activityType
                    // activityType and parameterGroupDeclaration use z and must not be null,
                    // whereas activityData uses g with the nullable string serializer.
                    activityType = (ActivityType) input.z(desc, 2, (r91) activityTypeSerializer.getValue(), activityType);
                    mask |= 4;
                    break;
                    
                case 3: // parameterGroupDeclaration
                    parameterGroupDeclaration = (SettingsPage) input.z(desc, 3, SettingsPageSerializer.INSTANCE, parameterGroupDeclaration);
                    mask |= 8;
                    break;
                    
                case 4: // forFleetElevator
                    forFleetElevator = input.C(desc, 4);
                    mask |= 16;
                    break;
                    
                case 5: // showIfStaticDataIsMissing
                    showIfStaticDataIsMissing = input.C(desc, 5);
                    mask |= 32;
                    break;
                    
                case 6: // activityData
                    activityData = (String) input.g(desc, 6, mm2.a, activityData);
                    mask |= 64;
                    break;
                    
                default:
                    // An unknown index is handed to r72.c and no section is built.
                    r72.c(index);
                    return null;
            }
        }
        
        input.t(desc);
        return new SettingsSection(mask, title, isEnabled, activityType, parameterGroupDeclaration, forFleetElevator, showIfStaticDataIsMissing, activityData);
    }

    @Override
    public final r91[] c() {
        ea1 activityTypeSerializer = SettingsSection.lazySerializers[2];
        r91 stringSer = mm2.a;
        r91 booleanSer = jk.a;
        r91 activityTypeSer = (r91) activityTypeSerializer.getValue();
        r91 settingsPageSer = SettingsPageSerializer.INSTANCE;
        // Only activityData is nullable; the order of this array must match field indices 0 to 6.
        r91 nullableStringSer = tv2.n(stringSer);
        
        return new r91[] {
            stringSer,
            booleanSer,
            activityTypeSer,
            settingsPageSer,
            booleanSer,
            booleanSer,
            nullableStringSer
        };
    }

    @Override
    public final void b(jm2 encoder, Object value) {
        SettingsSection obj = (SettingsSection) value;
        obj.getClass();
        ie2 desc = descriptor;
        jm2 output = encoder.a(desc);
        ea1 activityTypeSerializer = SettingsSection.lazySerializers[2];
        
        output.u(desc, 0, obj.title);
        output.c(desc, 1, obj.isEnabled);
        // Encoding reuses the same lazy serializer as decoding, so both sides agree on how
        // activityType is written.
        output.q(desc, 2, (r91) activityTypeSerializer.getValue(), obj.activityType);
        output.q(desc, 3, SettingsPageSerializer.INSTANCE, obj.parameterGroupDeclaration);
        output.c(desc, 4, obj.forFleetElevator);
        output.c(desc, 5, obj.showIfStaticDataIsMissing);
        output.p(desc, 6, mm2.a, obj.activityData);
        
        output.v(desc);
    }

    static {
        // The seven names must stay in index order, matching the decoder switch and the encoder
        // calls.
        qy1 builder = new qy1("se.dorrizo.SettingsItem", INSTANCE, 7);
        builder.l("title", false);
        builder.l("isEnabled", false);
        builder.l("activityType", false);
        builder.l("parameterGroupDeclaration", false);
        builder.l("forFleetElevator", false);
        builder.l("showIfStaticDataIsMissing", false);
        builder.l("activityData", false);
        descriptor = builder;
    }
}
