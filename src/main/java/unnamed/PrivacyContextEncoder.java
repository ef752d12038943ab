/*
 * Encodes compliance data as two fields: its privacy context, and a product id origin that is
 * always EVENT_OVERRIDE. The shared INSTANCE and both field keys are created once, when the class
 * loads.
 */
package unnamed;

import java.io.IOException;

public final class PrivacyContextEncoder implements ExtensionMarker {
    public static final PrivacyContextEncoder INSTANCE = new PrivacyContextEncoder();
    public static final FieldKey PRIVACY_CONTEXT_KEY = FieldKey.of("privacyContext");
    public static final FieldKey PRODUCT_ID_ORIGIN_KEY = FieldKey.of("productIdOrigin");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // These casts throw ClassCastException if obj is not a ComplianceDataValue or obj2 is not
        // an ObjectWriter.
        ComplianceData complianceData = (ComplianceData) obj;
        ObjectWriter writer = (ObjectWriter) obj2;
        PrivacyContext privacyContext = ((ComplianceDataValue) complianceData).privacyContext;
        writer.add(PRIVACY_CONTEXT_KEY, privacyContext);
        writer.add(PRODUCT_ID_ORIGIN_KEY, OverrideKind.EVENT_OVERRIDE);
    }
}
