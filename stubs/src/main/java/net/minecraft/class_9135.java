// Stand-in for Minecraft's PacketCodecs: string (length and UTF-8 bytes), int and boolean.
package net.minecraft;

import java.nio.charset.StandardCharsets;

public final class class_9135 {

    public static final class_9139<class_9129, String> field_48554 = class_9139.of(
            (buf, value) -> {
                byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
                // Prefixes a four-byte length where Minecraft writes a VarInt and enforces a
                // maximum length.
                buf.bytes.putInt(utf8.length).put(utf8);
            },
            buf -> {
                byte[] utf8 = new byte[buf.bytes.getInt()];
                buf.bytes.get(utf8);
                return new String(utf8, StandardCharsets.UTF_8);
            });

    public static final class_9139<class_9129, Integer> field_48550 = class_9139.of(
            (buf, value) -> buf.bytes.putInt(value), buf -> buf.bytes.getInt());

    public static final class_9139<class_9129, Boolean> field_48547 = class_9139.of(
            (buf, value) -> buf.bytes.put((byte) (value ? 1 : 0)), buf -> buf.bytes.get() != 0);
}
