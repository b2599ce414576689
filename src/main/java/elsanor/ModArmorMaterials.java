package elsanor;

import java.util.Map;

import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_8051;

public final class ModArmorMaterials {

    /**
     * Null until init() runs, and each call replaces it with a new instance.
     */
    public static class_1741 JETPACK_MATERIAL;

    /**
     * ModularReactorJetpack calls this before registering its item, so JETPACK_MATERIAL is set by
     * the time the item is built.
     */
    public static void init() {
        // protection / armor points
        Map<class_8051, Integer> defense = Map.of(
                class_8051.field_41934, 3,
                class_8051.field_41935, 8,
                class_8051.field_41936, 6,
                class_8051.field_41937, 3
        );

        // no vanilla repair
        class_6862<class_1792> NO_REPAIR =
                class_6862.method_40092(class_7923.field_41178.method_46765(), class_2960.method_60655("modular-reactor-jetpack-3onzkm54", "no_repair"));

        // The repair tag points at this mod's own "no_repair" id, so ordinary repair items have no
        // effect on this material.
        JETPACK_MATERIAL = new class_1741(
                25,        // durability base
                defense,  // protection map
                10,       // enchant value
                class_3417.field_14966, // equip sound
                2.0f,     // toughness
                0.0f,     // knockback resistance
                NO_REPAIR,
                // equipment asset id
                class_5321.method_29179(class_5321.method_29180(class_2960.method_60655("minecraft", "equipment_asset")), class_2960.method_60655("modular-reactor-jetpack-3onzkm54", "elsanor"))
        );
    }
}
