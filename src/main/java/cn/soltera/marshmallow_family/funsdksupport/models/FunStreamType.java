package cn.soltera.marshmallow_family.funsdksupport.models;

/** The stream a live view asks for: main (high definition) or secondary (low definition). */
public enum FunStreamType {
    STREAM_MAIN(0),
    STREAM_SECONDARY(1);

    private final int typeId;

    FunStreamType(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }
}
