// Stand-in of NeoForge's Resource: what a handler's slot holds, without its amount.
package net.neoforged.neoforge.transfer.resource;

public interface Resource {
    boolean isEmpty();
}
