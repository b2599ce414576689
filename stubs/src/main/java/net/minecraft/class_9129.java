// Stand-in for Minecraft's RegistryByteBuf: the bytes a packet is written to and read back from.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_9129 {

    public final ByteBuffer bytes = ByteBuffer.allocate(4096);

    /** Ends writing: what follows reads back what was written. */
    public class_9129 flip() {
        bytes.flip();
        return this;
    }
}
