package unnamed;

// Serializer for MenuPath with 3 fields
public final class ElevatorFileSerializer implements az0 {

    public static final ElevatorFileSerializer INSTANCE = new ElevatorFileSerializer();
    
    private static final ie2 descriptor;

    @Override
    public final ie2 d() {
        return descriptor;
    }

    @Override
    public final Object a(l60 decoder) {
        ie2 desc = descriptor;
        lv input = decoder.u(desc);
        boolean hasNext = true;
        
        String hsop = null;
        DebugLog address = null;
        String path = null;
        int mask = 0;
        
        // Fields are read in whatever order the input lists them, until the decoder returns -1;
        // each field sets its own bit in mask (hsop 1, address 2, path 4).
        while (hasNext) {
            int index = input.m(desc);
            
            switch (index) {
                case -1:
                    hasNext = false;
                    break;
                    
                case 0: // hsop
                    hsop = input.c(desc, 0);
                    mask |= 1;
                    break;
                    
                case 1: // address - nullable
                    // The current address is passed in so a repeated key decodes on top of the
                    // earlier value; a null address is accepted.
                    address = (DebugLog) input.g(desc, 1, DebugLogSerializer.INSTANCE, address);
                    mask |= 2;
                    break;
                    
                case 2: // path
                    path = input.c(desc, 2);
                    mask |= 4;
                    break;
                    
                default:
                    // An unknown index is handed to r72.c and nothing is built.
                    r72.c(index);
                    return null;
            }
        }
        
        input.t(desc);
        // The mask goes to MenuPath so it can tell which of the three fields were actually
        // present.
        return new MenuPath(mask, address, hsop, path);
    }

    @Override
    public final r91[] c() {
        // Only the address slot is wrapped by tv2.n, so only it may be null; the order of this
        // array must match the field indices 0 to 2.
        r91 addressType = tv2.n(DebugLogSerializer.INSTANCE);
        return new r91[] {
            mm2.a,
            addressType,
            mm2.a
        };
    }

    @Override
    public final void b(jm2 encoder, Object value) {
        MenuPath obj = (MenuPath) value;
        obj.getClass();
        ie2 desc = descriptor;
        jm2 output = encoder.a(desc);
        
        output.u(desc, 0, obj.hsop);
        output.p(desc, 1, DebugLogSerializer.INSTANCE, obj.address);
        output.u(desc, 2, obj.path);
        
        output.v(desc);
    }

    static {
        // The serial name and the three element names, in index order, must match what the decoder
        // and encoder use.
        qy1 builder = new qy1("se.dorrizo.ElevatorFile", INSTANCE, 3);
        builder.l("hsop", false);
        builder.l("address", false);
        builder.l("path", false);
        descriptor = builder;
    }
}
