/*
 * Defines three protocol buffer messages (MobileWalletAccount, MobilePreparedFiles,
 * MobileQueryEvent) and two enums. All of them are bound to one file descriptor that the static
 * block at the end builds. Each message has an immutable form, a mutable Builder and a shared
 * PARSER. Reading goes from the static parseFrom methods through PARSER into a private stream
 * constructor that decodes one tag at a time. Writing goes through writeTo and getSerializedSize,
 * which both skip any field that holds its default value. Reflective access (getDescriptor,
 * internalGetFieldAccessorTable, setField) relies on the outer class's static descriptor fields,
 * which the static initializer fills in order.
 */
package io.textile.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

public final class Mobile {
  /**
   * Mobile only groups nested types and static descriptor state, so the private constructor keeps
   * it from ever being instantiated.
   */
  private Mobile() {}
  /**
   * The full registry overload casts to the lite type and delegates, so both entry points share
   * one body. That body registers nothing, so calling either leaves the registry as it was.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by the message and its Builder, so code can read seed and address from
   * either one without building first.
   */
  public interface MobileWalletAccountOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>string seed = 1;</code>
     */
    String getSeed();
    /**
     * <code>string seed = 1;</code>
     */
    ByteString
        getSeedBytes();

    /**
     * <code>string address = 2;</code>
     */
    String getAddress();
    /**
     * <code>string address = 2;</code>
     */
    ByteString
        getAddressBytes();
  }
  /**
   * Protobuf type {@code MobileWalletAccount}
   */
  public  static final class MobileWalletAccount extends
      GeneratedMessageV3 implements
      MobileWalletAccountOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use MobileWalletAccount.newBuilder() to construct.
    private MobileWalletAccount(GeneratedMessageV3.Builder<?> builder) {
      // Used only by buildPartial. The base constructor takes the builder's unknown fields, and
      // buildPartial then assigns seed_ and address_ directly on the result.
      super(builder);
    }
    /**
     * Used by DEFAULT_INSTANCE and as the first step of the parsing constructor. It starts both
     * strings as "", so an unset field reads as empty and never as null.
     */
    private MobileWalletAccount() {
      seed_ = "";
      address_ = "";
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Decodes one message from the stream. Each tag packs the field number and the wire type as
     * (number << 3) | type. Seed is field 1 with the length-delimited type 2, giving tag 10;
     * address is field 2, giving (2 << 3) | 2 = 18.
     */
    private MobileWalletAccount(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // A null registry is rejected up front even though this message declares no extensions,
      // because the registry is passed on to parseUnknownField for unrecognized tags.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input or of the current length limit, and case 0
        // then ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Unrecognized tags are kept in unknownFields, so writeTo emits them again and they
            // survive a read-write round trip. A false return (an end-group tag) also stops the
            // loop.
            if (!parseUnknownField(input, unknownFields,
                extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            // readStringRequireUtf8 throws on bytes that are not valid UTF-8. When the tag appears
            // twice, the second value overwrites the first, so the last seed on the wire wins.
            String s = input.readStringRequireUtf8();

            seed_ = s;
            break;
          }
          case 18: {
            String s = input.readStringRequireUtf8();

            address_ = s;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this partly filled message lets callers such as
      // Builder.mergeFrom(CodedInputStream) keep the fields decoded before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other IO failure is wrapped, so the constructor only ever throws
      // InvalidProtocolBufferException, still carrying the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even a partial message has a non-null
      // unknownFields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Mobile.internal_static_MobileWalletAccount_descriptor;
  }

  /**
   * Reflective reads and writes by field descriptor go through this table.
   * ensureFieldAccessorsInitialized binds the names given in the static block ("Seed", "Address")
   * to the methods of these two classes on first use.
   */
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Mobile.internal_static_MobileWalletAccount_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            MobileWalletAccount.class, MobileWalletAccount.Builder.class);
  }

  public static final int SEED_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a UTF-8 ByteString, and the getters swap in whichever form was last
   * asked for. volatile makes the swapped-in object visible to other threads. Example: after
   * setSeedBytes with three bytes, getSeed decodes them once and stores the String, so later calls
   * return the cached String.
   */
  private volatile Object seed_;
  /**
   * <code>string seed = 1;</code>
   */
  public String getSeed() {
    Object ref = seed_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      // Reached only when the field holds bytes, for example after a builder's setSeedBytes. Both
      // forms carry the same text, so replacing the field never changes what either getter
      // reports.
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      seed_ = s;
      return s;
    }
  }
  /**
   * <code>string seed = 1;</code>
   */
  public ByteString
      getSeedBytes() {
    Object ref = seed_;
    if (ref instanceof String) {
      // Encodes once and keeps the bytes, so repeated calls from writeTo and getSerializedSize on
      // the same message do not re-encode.
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      seed_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int ADDRESS_FIELD_NUMBER = 2;
  /**
   * Follows the same String-or-ByteString rule as seed_, with the same lazy conversion in both
   * getters.
   */
  private volatile Object address_;
  /**
   * <code>string address = 2;</code>
   */
  public String getAddress() {
    Object ref = address_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      address_ = s;
      return s;
    }
  }
  /**
   * <code>string address = 2;</code>
   */
  public ByteString
      getAddressBytes() {
    Object ref = address_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      address_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Three-state cache: -1 means not yet checked, 0 false, 1 true. This message has no required
   * fields, so the first call stores 1 and the answer is always true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Fields equal to their default, the empty string, are not written, so the default instance
   * writes only its unknown fields. Known fields go out in ascending field number, followed by the
   * unknown fields.
   */
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (!getSeedBytes().isEmpty()) {
      // writeString accepts whichever form seed_ currently holds, so no extra String-to-bytes
      // conversion happens here once getSeedBytes has cached the bytes.
      GeneratedMessageV3.writeString(output, 1, seed_);
    }
    if (!getAddressBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, address_);
    }
    unknownFields.writeTo(output);
  }

  /**
   * The result is cached in memoizedSize, where -1 means not computed; the message is immutable,
   * so one computation is enough. The skip conditions must match writeTo exactly, because callers
   * use this size as a length prefix. Example: seed "ab" alone is 1 tag byte + 1 length byte + 2
   * data bytes = 4.
   */
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getSeedBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, seed_);
    }
    if (!getAddressBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, address_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Another MobileWalletAccount is compared by decoded text and by unknown fields, so the String
   * and ByteString forms of the same value compare equal. Any other object is handed to the base
   * class comparison.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof MobileWalletAccount)) {
      return super.equals(obj);
    }
    MobileWalletAccount other = (MobileWalletAccount) obj;

    boolean result = true;
    result = result && getSeed()
        .equals(other.getSeed());
    result = result && getAddress()
        .equals(other.getAddress());
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  /**
   * Mixes the descriptor, each field number and each value with fixed multipliers.
   * memoizedHashCode holds 0 until computed. Hashing getSeed and getAddress, not the raw fields,
   * keeps the hash in step with equals whatever form is cached.
   */
  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + SEED_FIELD_NUMBER;
    hash = (53 * hash) + getSeed().hashCode();
    hash = (37 * hash) + ADDRESS_FIELD_NUMBER;
    hash = (53 * hash) + getAddress().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each byte-based overload delegates to PARSER and reports malformed input as
   * InvalidProtocolBufferException. The partial message stays attached to the exception.
   */
  public static MobileWalletAccount parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MobileWalletAccount parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MobileWalletAccount parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MobileWalletAccount parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MobileWalletAccount parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MobileWalletAccount parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream overloads go through parseWithIOException, so read failures from the underlying
   * stream surface as plain IOException and not only as protocol errors.
   */
  public static MobileWalletAccount parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static MobileWalletAccount parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then exactly that many bytes. This lets several
   * messages be read one after another from the same stream.
   */
  public static MobileWalletAccount parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static MobileWalletAccount parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static MobileWalletAccount parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static MobileWalletAccount parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // toBuilder on the shared default instance yields a fresh, empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(MobileWalletAccount prototype) {
    // Starts from an empty builder and copies in the prototype's non-empty fields and unknown
    // fields through mergeFrom.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  public Builder toBuilder() {
    // The identity check skips a merge that would copy nothing, since the default instance holds
    // only empty values.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Creates a builder tied to a parent builder, used when this message is edited as a nested
   * field; onChanged then propagates edits to that parent.
   */
  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code MobileWalletAccount}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      MobileWalletAccountOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Mobile.internal_static_MobileWalletAccount_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Mobile.internal_static_MobileWalletAccount_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              MobileWalletAccount.class, MobileWalletAccount.Builder.class);
    }

    // Construct using Mobile.MobileWalletAccount.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // This message has no message-typed fields, so there are no nested field builders to create
      // even when alwaysUseFieldBuilders is set.
      if (MobileWalletAccount.alwaysUseFieldBuilders) {
      }
    }
    /**
     * After the base class clears the unknown fields, both strings go back to "", which makes the
     * builder equivalent to a fresh one.
     */
    public Builder clear() {
      super.clear();
      seed_ = "";

      address_ = "";

      return this;
    }

    public Descriptors.Descriptor
        getDescriptorForType() {
      return Mobile.internal_static_MobileWalletAccount_descriptor;
    }

    public MobileWalletAccount getDefaultInstanceForType() {
      return MobileWalletAccount.getDefaultInstance();
    }

    /**
     * Neither the message nor the builder has required fields, so isInitialized is always true and
     * build returns the same result as buildPartial without throwing.
     */
    public MobileWalletAccount build() {
      MobileWalletAccount result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    public MobileWalletAccount buildPartial() {
      // Copies the current String or ByteString object into the message without converting it.
      // Strings and ByteStrings are immutable, so later setter calls on this builder do not affect
      // the built message.
      MobileWalletAccount result = new MobileWalletAccount(this);
      result.seed_ = seed_;
      result.address_ = address_;
      onBuilt();
      return result;
    }

    public Builder clone() {
      return (Builder) super.clone();
    }
    /**
     * These overrides only narrow the return type to Builder, so reflective setters can be chained
     * just like the typed ones.
     */
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return (Builder) super.setField(field, value);
    }
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return (Builder) super.clearField(field);
    }
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return (Builder) super.clearOneof(oneof);
    }
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return (Builder) super.setRepeatedField(field, index, value);
    }
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return (Builder) super.addRepeatedField(field, value);
    }
    public Builder mergeFrom(Message other) {
      // A message of the same class takes the typed field-by-field merge below. Any other message
      // goes through the base class's reflective merge.
      if (other instanceof MobileWalletAccount) {
        return mergeFrom((MobileWalletAccount)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * A non-empty string in other replaces this builder's value; an empty one leaves it unchanged,
     * because an empty value and an unset one cannot be told apart. Example: this has seed "x",
     * other has seed "" and address "y"; the result has seed "x" and address "y".
     */
    public Builder mergeFrom(MobileWalletAccount other) {
      if (other == MobileWalletAccount.getDefaultInstance()) return this;
      if (!other.getSeed().isEmpty()) {
        seed_ = other.seed_;
        onChanged();
      }
      if (!other.getAddress().isEmpty()) {
        address_ = other.address_;
        onChanged();
      }
      this.mergeUnknownFields(other.unknownFields);
      // onChanged runs even when no field was copied, so a parent builder is still notified of the
      // unknown-field merge.
      onChanged();
      return this;
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses a complete separate message and then merges it in. Because the merge sits in finally,
     * on a parse error the fields decoded before the failure are still merged before the exception
     * is rethrown, unwrapped to its IOException cause where there is one.
     */
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      MobileWalletAccount parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (MobileWalletAccount) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Uses the same String-or-ByteString representation as the message field. It starts as "" so
     * an untouched builder reads as empty.
     */
    private Object seed_ = "";
    /**
     * <code>string seed = 1;</code>
     */
    public String getSeed() {
      Object ref = seed_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        seed_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string seed = 1;</code>
     */
    public ByteString
        getSeedBytes() {
      Object ref = seed_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        seed_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string seed = 1;</code>
     */
    public Builder setSeed(
        String value) {
      // null is rejected; clearing is done with clearSeed or an empty string, which writeTo treats
      // the same way.
      if (value == null) {
    throw new NullPointerException();
  }
  
      seed_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string seed = 1;</code>
     */
    public Builder clearSeed() {
      
      // Resets to the default instance's value, which is "", so the field is left out of
      // serialization again.
      seed_ = getDefaultInstance().getSeed();
      onChanged();
      return this;
    }
    /**
     * <code>string seed = 1;</code>
     */
    public Builder setSeedBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // checkByteStringIsUtf8 throws IllegalArgumentException on invalid UTF-8, so the field never
  // holds bytes that the String getters could not decode faithfully.
  MobileWalletAccount.checkByteStringIsUtf8(value);
      
      seed_ = value;
      onChanged();
      return this;
    }

    /**
     * Same representation and lazy conversion rules as seed_ in this builder.
     */
    private Object address_ = "";
    /**
     * <code>string address = 2;</code>
     */
    public String getAddress() {
      Object ref = address_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        address_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string address = 2;</code>
     */
    public ByteString
        getAddressBytes() {
      Object ref = address_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        address_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string address = 2;</code>
     */
    public Builder setAddress(
        String value) {
      // null is rejected here, the same as in setSeed; the empty string is the value that writeTo
      // skips.
      if (value == null) {
    throw new NullPointerException();
  }
  
      address_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string address = 2;</code>
     */
    public Builder clearAddress() {
      
      address_ = getDefaultInstance().getAddress();
      onChanged();
      return this;
    }
    /**
     * <code>string address = 2;</code>
     */
    public Builder setAddressBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // The same UTF-8 check as setSeedBytes keeps address_ decodable by getAddress.
  MobileWalletAccount.checkByteStringIsUtf8(value);
      
      address_ = value;
      onChanged();
      return this;
    }
    /**
     * Both unknown-field methods are final and only narrow the return type of the base
     * implementation.
     */
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared empty instance with both strings "". getDefaultInstance returns it, newBuilder starts
   * from it, and mergeFrom and toBuilder compare against it by identity.
   */
  private static final MobileWalletAccount DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new MobileWalletAccount();
  }

  public static MobileWalletAccount getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * parsePartialFrom runs the stream constructor. AbstractParser's parseFrom methods call it and
   * then check isInitialized, which always passes for this message.
   */
  private static final Parser<MobileWalletAccount>
      PARSER = new AbstractParser<MobileWalletAccount>() {
    public MobileWalletAccount parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new MobileWalletAccount(input, extensionRegistry);
    }
  };

  public static Parser<MobileWalletAccount> parser() {
    return PARSER;
  }

  @Override
  public Parser<MobileWalletAccount> getParserForType() {
    return PARSER;
  }

  public MobileWalletAccount getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  }

  /**
   * Read-only view of dir and the string-to-string pin map, shared by the message and its Builder.
   */
  public interface MobilePreparedFilesOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>.Directory dir = 1;</code>
     */
    boolean hasDir();
    /**
     * <code>.Directory dir = 1;</code>
     */
    View.Directory getDir();
    /**
     * <code>.Directory dir = 1;</code>
     */
    View.DirectoryOrBuilder getDirOrBuilder();

    /**
     * <code>map&lt;string, string&gt; pin = 2;</code>
     */
    int getPinCount();
    /**
     * <code>map&lt;string, string&gt; pin = 2;</code>
     */
    boolean containsPin(
        String key);
    /**
     * Use {@link #getPinMap()} instead.
     */
    @Deprecated
    Map<String, String>
    getPin();
    /**
     * <code>map&lt;string, string&gt; pin = 2;</code>
     */
    Map<String, String>
    getPinMap();
    /**
     * <code>map&lt;string, string&gt; pin = 2;</code>
     */

    String getPinOrDefault(
        String key,
        String defaultValue);
    /**
     * <code>map&lt;string, string&gt; pin = 2;</code>
     */

    String getPinOrThrow(
        String key);
  }
  /**
   * Protobuf type {@code MobilePreparedFiles}
   */
  public  static final class MobilePreparedFiles extends
      GeneratedMessageV3 implements
      MobilePreparedFilesOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use MobilePreparedFiles.newBuilder() to construct.
    private MobilePreparedFiles(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Leaves dir_ null, meaning absent, and pin_ null, which internalGetPin treats as an empty
     * map.
     */
    private MobilePreparedFiles() {
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    private MobilePreparedFiles(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // mutable_bitField0_ records, in bit 0x2, whether pin_ has already been created during this
      // parse. Only the first map entry allocates the MapField; later entries reuse it.
      int mutable_bitField0_ = 0;
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(input, unknownFields,
                extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // dir is field 1, length-delimited (tag 10). If it appears again, the earlier value
          // becomes a builder and the new one is merged into it, so fields from both occurrences
          // combine instead of the last one replacing the first.
          case 10: {
            View.Directory.Builder subBuilder = null;
            if (dir_ != null) {
              subBuilder = dir_.toBuilder();
            }
            dir_ = input.readMessage(View.Directory.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(dir_);
              dir_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 18 is field 2, length-delimited. Each occurrence carries one key/value entry of
          // the pin map.
          case 18: {
            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
              pin_ = MapField.newMapField(
                  PinDefaultEntryHolder.defaultEntry);
              mutable_bitField0_ |= 0x00000002;
            }
            MapEntry<String, String>
            pin = input.readMessage(
                PinDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
            // put means a repeated key keeps the last value seen on the wire. Example: entries
            // (a→1) then (a→2) leave a→2.
            pin_.getMutableMap().put(
                pin.getKey(), pin.getValue());
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Mobile.internal_static_MobilePreparedFiles_descriptor;
  }


  /**
   * Reflective map access asks for a map by field number. Only 2 (pin) exists, and any other
   * number throws a RuntimeException.
   */
  @SuppressWarnings({"rawtypes"})
  protected MapField internalGetMapField(
      int number) {
    switch (number) {
      case 2:
        return internalGetPin();
      default:
        throw new RuntimeException(
            "Invalid map field number: " + number);
    }
  }

  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Mobile.internal_static_MobilePreparedFiles_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            MobilePreparedFiles.class, MobilePreparedFiles.Builder.class);
  }

  private int bitField0_;
  public static final int DIR_FIELD_NUMBER = 1;
  /**
   * null means the field is absent. hasDir tests for this, and getDir returns the Directory
   * default instance instead, so callers never receive null.
   */
  private View.Directory dir_;
  /**
   * <code>.Directory dir = 1;</code>
   */
  public boolean hasDir() {
    return dir_ != null;
  }
  /**
   * <code>.Directory dir = 1;</code>
   */
  public View.Directory getDir() {
    return dir_ == null ? View.Directory.getDefaultInstance() : dir_;
  }
  /**
   * <code>.Directory dir = 1;</code>
   */
  public View.DirectoryOrBuilder getDirOrBuilder() {
    return getDir();
  }

  public static final int PIN_FIELD_NUMBER = 2;
  /**
   * Nested holder so the default map entry is created only when pin is first used. Both the key
   * and the value are strings with "" as their default, and the entry type is described by the
   * PinEntry descriptor from the outer static block.
   */
  private static final class PinDefaultEntryHolder {
    static final MapEntry<
        String, String> defaultEntry =
            MapEntry
            .newDefaultInstance(
                Mobile.internal_static_MobilePreparedFiles_PinEntry_descriptor, 
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.STRING,
                "");
  }
  private MapField<
      String, String> pin_;
  /**
   * Returns a shared empty MapField when no entry was ever stored, so reads never touch null and
   * messages without entries allocate no map.
   */
  private MapField<String, String>
  internalGetPin() {
    if (pin_ == null) {
      return MapField.emptyMapField(
          PinDefaultEntryHolder.defaultEntry);
    }
    return pin_;
  }

  /**
   * Counts entries in the current map view. An absent map and an empty one both give 0.
   */
  public int getPinCount() {
    return internalGetPin().getMap().size();
  }
  /**
   * <code>map&lt;string, string&gt; pin = 2;</code>
   */

  public boolean containsPin(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    return internalGetPin().getMap().containsKey(key);
  }
  /**
   * Use {@link #getPinMap()} instead.
   */
  @Deprecated
  public Map<String, String> getPin() {
    return getPinMap();
  }
  /**
   * <code>map&lt;string, string&gt; pin = 2;</code>
   */

  public Map<String, String> getPinMap() {
    return internalGetPin().getMap();
  }
  /**
   * <code>map&lt;string, string&gt; pin = 2;</code>
   */

  public String getPinOrDefault(
      String key,
      String defaultValue) {
    // A null key is rejected before lookup. Example: with map {a→x}, getPinOrDefault("a","d")
    // returns "x" and getPinOrDefault("b","d") returns "d".
    if (key == null) { throw new NullPointerException(); }
    Map<String, String> map =
        internalGetPin().getMap();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <code>map&lt;string, string&gt; pin = 2;</code>
   */

  public String getPinOrThrow(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    Map<String, String> map =
        internalGetPin().getMap();
    if (!map.containsKey(key)) {
      // A missing key raises IllegalArgumentException rather than returning null, which separates
      // absent keys from present ones.
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * dir is written whenever it is non-null, so an explicitly set empty Directory still produces
   * tag 10 and a zero length, two bytes in total. serializeStringMapTo writes each map entry as
   * its own field 2 record.
   */
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (dir_ != null) {
      output.writeMessage(1, getDir());
    }
    GeneratedMessageV3
      .serializeStringMapTo(output, internalGetPin(),
           PinDefaultEntryHolder.defaultEntry,
      2);
    unknownFields.writeTo(output);
  }

  /**
   * Mirrors writeTo, building a temporary MapEntry per map entry to measure it. Example: entry
   * ("k","v") has a 6-byte body (3 bytes for the key field plus 3 for the value field), and with
   * its tag and length byte it costs 8 bytes.
   */
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (dir_ != null) {
      size += CodedOutputStream
        .computeMessageSize(1, getDir());
    }
    for (Map.Entry<String, String> entry
         : internalGetPin().getMap().entrySet()) {
      MapEntry<String, String>
      pin = PinDefaultEntryHolder.defaultEntry.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += CodedOutputStream
          .computeMessageSize(2, pin);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof MobilePreparedFiles)) {
      return super.equals(obj);
    }
    MobilePreparedFiles other = (MobilePreparedFiles) obj;

    // The presence of dir must match before contents are compared, so an absent dir differs from
    // an empty one. The pin maps are compared entry by entry.
    boolean result = true;
    result = result && (hasDir() == other.hasDir());
    if (hasDir()) {
      result = result && getDir()
          .equals(other.getDir());
    }
    result = result && internalGetPin().equals(
        other.internalGetPin());
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasDir()) {
      hash = (37 * hash) + DIR_FIELD_NUMBER;
      hash = (53 * hash) + getDir().hashCode();
    }
    // An empty map adds nothing to the hash, the same as having no map, so equal messages hash
    // alike.
    if (!internalGetPin().getMap().isEmpty()) {
      hash = (37 * hash) + PIN_FIELD_NUMBER;
      hash = (53 * hash) + internalGetPin().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static MobilePreparedFiles parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MobilePreparedFiles parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MobilePreparedFiles parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MobilePreparedFiles parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MobilePreparedFiles parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MobilePreparedFiles parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MobilePreparedFiles parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static MobilePreparedFiles parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static MobilePreparedFiles parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static MobilePreparedFiles parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static MobilePreparedFiles parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static MobilePreparedFiles parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(MobilePreparedFiles prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  public Builder toBuilder() {
    // The default instance shortcut returns an empty builder without a merge. Any other message is
    // copied in with mergeFrom.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code MobilePreparedFiles}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      MobilePreparedFilesOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Mobile.internal_static_MobilePreparedFiles_descriptor;
    }


    @SuppressWarnings({"rawtypes"})
    protected MapField internalGetMapField(
        int number) {
      switch (number) {
        case 2:
          return internalGetPin();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    /**
     * Reflective writes to the map go through this accessor, which copies a frozen map before
     * handing it out, the same as the typed mutators.
     */
    @SuppressWarnings({"rawtypes"})
    protected MapField internalGetMutableMapField(
        int number) {
      switch (number) {
        case 2:
          return internalGetMutablePin();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Mobile.internal_static_MobilePreparedFiles_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              MobilePreparedFiles.class, MobilePreparedFiles.Builder.class);
    }

    // Construct using Mobile.MobilePreparedFiles.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (MobilePreparedFiles.alwaysUseFieldBuilders) {
      }
    }
    /**
     * Drops both the plain dir value and any nested field builder. The pin map is cleared through
     * the mutable accessor, which first copies a map that a built message shares, so that message
     * keeps its entries.
     */
    public Builder clear() {
      super.clear();
      if (dirBuilder_ == null) {
        dir_ = null;
      } else {
        dir_ = null;
        dirBuilder_ = null;
      }
      internalGetMutablePin().clear();
      return this;
    }

    public Descriptors.Descriptor
        getDescriptorForType() {
      return Mobile.internal_static_MobilePreparedFiles_descriptor;
    }

    public MobilePreparedFiles getDefaultInstanceForType() {
      return MobilePreparedFiles.getDefaultInstance();
    }

    public MobilePreparedFiles build() {
      MobilePreparedFiles result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * A nested dir builder is built at this point, so later edits to it do not reach this result.
     * The builder's pin MapField is handed to the message and frozen, while the builder keeps the
     * same reference. The next mutating call copies it through internalGetMutablePin, so the built
     * message's map never changes.
     */
    public MobilePreparedFiles buildPartial() {
      MobilePreparedFiles result = new MobilePreparedFiles(this);
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (dirBuilder_ == null) {
        result.dir_ = dir_;
      } else {
        result.dir_ = dirBuilder_.build();
      }
      result.pin_ = internalGetPin();
      result.pin_.makeImmutable();
      result.bitField0_ = to_bitField0_;
      onBuilt();
      return result;
    }

    public Builder clone() {
      return (Builder) super.clone();
    }
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return (Builder) super.setField(field, value);
    }
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return (Builder) super.clearField(field);
    }
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return (Builder) super.clearOneof(oneof);
    }
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return (Builder) super.setRepeatedField(field, index, value);
    }
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return (Builder) super.addRepeatedField(field, value);
    }
    public Builder mergeFrom(Message other) {
      if (other instanceof MobilePreparedFiles) {
        return mergeFrom((MobilePreparedFiles)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * dir is merged field by field through mergeDir. pin entries from other are added, replacing
     * entries with the same key. Example: this {a→1} merged with other {a→2, b→3} gives {a→2,
     * b→3}.
     */
    public Builder mergeFrom(MobilePreparedFiles other) {
      if (other == MobilePreparedFiles.getDefaultInstance()) return this;
      if (other.hasDir()) {
        mergeDir(other.getDir());
      }
      internalGetMutablePin().mergeFrom(
          other.internalGetPin());
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    public final boolean isInitialized() {
      return true;
    }

    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      MobilePreparedFiles parsedMessage = null;
      try {
        // Any parse failure still merges the partial message in the finally block before the
        // exception propagates.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (MobilePreparedFiles) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    private int bitField0_;

    /**
     * dir_ and dirBuilder_ are never both in use. Once getDirFieldBuilder creates the field
     * builder, dir_ is set to null and the value lives in dirBuilder_, which is why every accessor
     * checks dirBuilder_ first.
     */
    private View.Directory dir_ = null;
    private SingleFieldBuilderV3<
        View.Directory, View.Directory.Builder, View.DirectoryOrBuilder> dirBuilder_;
    /**
     * <code>.Directory dir = 1;</code>
     */
    public boolean hasDir() {
      // True as soon as a field builder exists, even one that was never edited. getDirBuilder
      // therefore marks dir as present.
      return dirBuilder_ != null || dir_ != null;
    }
    /**
     * <code>.Directory dir = 1;</code>
     */
    public View.Directory getDir() {
      if (dirBuilder_ == null) {
        return dir_ == null ? View.Directory.getDefaultInstance() : dir_;
      } else {
        return dirBuilder_.getMessage();
      }
    }
    /**
     * <code>.Directory dir = 1;</code>
     */
    public Builder setDir(View.Directory value) {
      // On the plain path, null is rejected before storing. When a field builder is active, the
      // value is passed to it instead, and it keeps notifying the parent itself.
      if (dirBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        dir_ = value;
        onChanged();
      } else {
        dirBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.Directory dir = 1;</code>
     */
    public Builder setDir(
        View.Directory.Builder builderForValue) {
      // Builds a snapshot of builderForValue now, so later changes to that builder are not seen
      // here.
      if (dirBuilder_ == null) {
        dir_ = builderForValue.build();
        onChanged();
      } else {
        dirBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.Directory dir = 1;</code>
     */
    public Builder mergeDir(View.Directory value) {
      // With an existing value, the new fields are merged into a copy of the old value. Example:
      // old dir with one field set and value with another set gives a dir with both. Without an
      // existing value, value is stored as it is.
      if (dirBuilder_ == null) {
        if (dir_ != null) {
          dir_ =
            View.Directory.newBuilder(dir_).mergeFrom(value).buildPartial();
        } else {
          dir_ = value;
        }
        onChanged();
      } else {
        dirBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.Directory dir = 1;</code>
     */
    public Builder clearDir() {
      // With a field builder active, both references are dropped. Any builder earlier returned by
      // getDirBuilder is then no longer connected to this message builder.
      if (dirBuilder_ == null) {
        dir_ = null;
        onChanged();
      } else {
        dir_ = null;
        dirBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.Directory dir = 1;</code>
     */
    public View.Directory.Builder getDirBuilder() {
      
      // onChanged runs first because the caller may edit through the returned builder. The nested
      // builder is seeded with the current dir, or the default instance if absent, and from then
      // on hasDir reports true.
      onChanged();
      return getDirFieldBuilder().getBuilder();
    }
    /**
     * <code>.Directory dir = 1;</code>
     */
    public View.DirectoryOrBuilder getDirOrBuilder() {
      // Returns the live nested builder when there is one, which avoids building a message just to
      // read a field.
      if (dirBuilder_ != null) {
        return dirBuilder_.getMessageOrBuilder();
      } else {
        return dir_ == null ?
            View.Directory.getDefaultInstance() : dir_;
      }
    }
    /**
     * <code>.Directory dir = 1;</code>
     */
    private SingleFieldBuilderV3<
        View.Directory, View.Directory.Builder, View.DirectoryOrBuilder>
        getDirFieldBuilder() {
      // Moves the current value into a new field builder. getParentForChildren links edits made
      // through it back to this builder, and dir_ is cleared so the value has a single owner.
      if (dirBuilder_ == null) {
        dirBuilder_ = new SingleFieldBuilderV3<
            View.Directory, View.Directory.Builder, View.DirectoryOrBuilder>(
                getDir(),
                getParentForChildren(),
                isClean());
        dir_ = null;
      }
      return dirBuilder_;
    }

    /**
     * Stays null until the first mutation, so reads fall back to the shared empty MapField.
     */
    private MapField<
        String, String> pin_;
    private MapField<String, String>
    internalGetPin() {
      if (pin_ == null) {
        return MapField.emptyMapField(
            PinDefaultEntryHolder.defaultEntry);
      }
      return pin_;
    }
    private MapField<String, String>
    internalGetMutablePin() {
      // Calls onChanged before returning, since the caller is about to modify the map. It creates
      // the map when none exists and copies it when it is frozen, as it is after buildPartial, so
      // a built message's map is never altered.
      onChanged();
      if (pin_ == null) {
        pin_ = MapField.newMapField(
            PinDefaultEntryHolder.defaultEntry);
      }
      if (!pin_.isMutable()) {
        pin_ = pin_.copy();
      }
      return pin_;
    }

    public int getPinCount() {
      return internalGetPin().getMap().size();
    }
    /**
     * <code>map&lt;string, string&gt; pin = 2;</code>
     */

    public boolean containsPin(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      return internalGetPin().getMap().containsKey(key);
    }
    /**
     * Use {@link #getPinMap()} instead.
     */
    @Deprecated
    public Map<String, String> getPin() {
      return getPinMap();
    }
    /**
     * <code>map&lt;string, string&gt; pin = 2;</code>
     */

    public Map<String, String> getPinMap() {
      return internalGetPin().getMap();
    }
    /**
     * <code>map&lt;string, string&gt; pin = 2;</code>
     */

    public String getPinOrDefault(
        String key,
        String defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map =
          internalGetPin().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, string&gt; pin = 2;</code>
     */

    public String getPinOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map =
          internalGetPin().getMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    /**
     * Goes through the mutable accessor, so a map shared with a built message is copied before it
     * is emptied.
     */
    public Builder clearPin() {
      internalGetMutablePin().getMutableMap()
          .clear();
      return this;
    }
    /**
     * <code>map&lt;string, string&gt; pin = 2;</code>
     */

    public Builder removePin(
        String key) {
      // A null key is rejected; removing a key that is not present leaves the map unchanged.
      if (key == null) { throw new NullPointerException(); }
      internalGetMutablePin().getMutableMap()
          .remove(key);
      return this;
    }
    /**
     * Use alternate mutation accessors instead.
     */
    @Deprecated
    public Map<String, String>
    getMutablePin() {
      // Returns the live mutable map. onChanged runs once when it is fetched, not on later edits
      // made through the returned map.
      return internalGetMutablePin().getMutableMap();
    }
    /**
     * <code>map&lt;string, string&gt; pin = 2;</code>
     */
    public Builder putPin(
        String key,
        String value) {
      // Null keys and values are rejected. Putting an existing key replaces its value.
      if (key == null) { throw new NullPointerException(); }
      if (value == null) { throw new NullPointerException(); }
  
      internalGetMutablePin().getMutableMap()
          .put(key, value);
      return this;
    }
    /**
     * <code>map&lt;string, string&gt; pin = 2;</code>
     */

    public Builder putAllPin(
        Map<String, String> values) {
      // Adds every entry of values to the map, replacing entries whose keys already exist.
      internalGetMutablePin().getMutableMap()
          .putAll(values);
      return this;
    }
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  private static final MobilePreparedFiles DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new MobilePreparedFiles();
  }

  public static MobilePreparedFiles getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<MobilePreparedFiles>
      PARSER = new AbstractParser<MobilePreparedFiles>() {
    public MobilePreparedFiles parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new MobilePreparedFiles(input, extensionRegistry);
    }
  };

  public static Parser<MobilePreparedFiles> parser() {
    return PARSER;
  }

  @Override
  public Parser<MobilePreparedFiles> getParserForType() {
    return PARSER;
  }

  public MobilePreparedFiles getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  }

  /**
   * Read-only view of id, the type enum and its raw number, and the data and error sub-messages,
   * shared by the message and its Builder.
   */
  public interface MobileQueryEventOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>string id = 1;</code>
     */
    String getId();
    /**
     * <code>string id = 1;</code>
     */
    ByteString
        getIdBytes();

    /**
     * <code>.MobileQueryEvent.Type type = 2;</code>
     */
    int getTypeValue();
    /**
     * <code>.MobileQueryEvent.Type type = 2;</code>
     */
    MobileQueryEvent.Type getType();

    /**
     * <code>.QueryResult data = 3;</code>
     */
    boolean hasData();
    /**
     * <code>.QueryResult data = 3;</code>
     */
    QueryOuterClass.QueryResult getData();
    /**
     * <code>.QueryResult data = 3;</code>
     */
    QueryOuterClass.QueryResultOrBuilder getDataOrBuilder();

    /**
     * <code>.Error error = 4;</code>
     */
    boolean hasError();
    /**
     * <code>.Error error = 4;</code>
     */
    MessageOuterClass.Error getError();
    /**
     * <code>.Error error = 4;</code>
     */
    MessageOuterClass.ErrorOrBuilder getErrorOrBuilder();
  }
  /**
   * Protobuf type {@code MobileQueryEvent}
   */
  public  static final class MobileQueryEvent extends
      GeneratedMessageV3 implements
      MobileQueryEventOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use MobileQueryEvent.newBuilder() to construct.
    private MobileQueryEvent(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * id starts as "" and type_ as 0, which is DATA, so a fresh event reads as DATA with neither
     * data nor error present.
     */
    private MobileQueryEvent() {
      id_ = "";
      type_ = 0;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    private MobileQueryEvent(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(input, unknownFields,
                extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            String s = input.readStringRequireUtf8();

            id_ = s;
            break;
          }
          // Tag 16 is field 2 with the varint wire type 0. The raw number is stored without
          // checking, so values outside 0 to 2 are kept and written back unchanged.
          case 16: {
            int rawValue = input.readEnum();

            type_ = rawValue;
            break;
          }
          // Tag 26 is (3 << 3) | 2. A repeated data record is merged into the earlier one, as dir
          // is in MobilePreparedFiles.
          case 26: {
            QueryOuterClass.QueryResult.Builder subBuilder = null;
            if (data_ != null) {
              subBuilder = data_.toBuilder();
            }
            data_ = input.readMessage(QueryOuterClass.QueryResult.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(data_);
              data_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 34 is field 4, length-delimited. Repeated error records merge the same way as
          // data.
          case 34: {
            MessageOuterClass.Error.Builder subBuilder = null;
            if (error_ != null) {
              subBuilder = error_.toBuilder();
            }
            error_ = input.readMessage(MessageOuterClass.Error.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(error_);
              error_ = subBuilder.buildPartial();
            }

            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Mobile.internal_static_MobileQueryEvent_descriptor;
  }

  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Mobile.internal_static_MobileQueryEvent_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            MobileQueryEvent.class, MobileQueryEvent.Builder.class);
  }

  /**
   * Protobuf enum {@code MobileQueryEvent.Type}
   */
  public enum Type
      implements ProtocolMessageEnum {
    /**
     * <code>DATA = 0;</code>
     */
    DATA(0),
    /**
     * <code>DONE = 1;</code>
     */
    DONE(1),
    /**
     * <code>ERROR = 2;</code>
     */
    ERROR(2),
    /**
     * UNRECOGNIZED stands for any number not listed here; getType returns it for such values, and
     * it has no wire number of its own.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>DATA = 0;</code>
     */
    public static final int DATA_VALUE = 0;
    /**
     * <code>DONE = 1;</code>
     */
    public static final int DONE_VALUE = 1;
    /**
     * <code>ERROR = 2;</code>
     */
    public static final int ERROR_VALUE = 2;


    /**
     * UNRECOGNIZED carries -1 only as a marker, so asking for its number throws instead of
     * returning a value that could be written.
     */
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static Type valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null for numbers outside 0 to 2; getType in the message and builder turns that null
     * into UNRECOGNIZED.
     */
    public static Type forNumber(int value) {
      switch (value) {
        case 0: return DATA;
        case 1: return DONE;
        case 2: return ERROR;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<Type>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Adapts forNumber to the lookup interface that the protobuf runtime uses to resolve numbers
     * to constants.
     */
    private static final Internal.EnumLiteMap<
        Type> internalValueMap =
          new Internal.EnumLiteMap<Type>() {
            public Type findValueByNumber(int number) {
              return Type.forNumber(number);
            }
          };

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // The ordinal indexes the descriptor's value list, which requires the constants to be
      // declared in the same order as the descriptor's values.
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // Type is the first enum nested in MobileQueryEvent's descriptor, hence index 0.
      return MobileQueryEvent.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * values() allocates a new array on each call, so the constants are cached once for lookups by
     * descriptor index.
     */
    private static final Type[] VALUES = values();

    /**
     * Rejects a descriptor that belongs to another enum. Index -1 maps to UNRECOGNIZED, and any
     * other index selects the constant at that position.
     */
    public static Type valueOf(
        Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private Type(int value) {
      this.value = value;
    }

  }

  public static final int ID_FIELD_NUMBER = 1;
  private volatile Object id_;
  /**
   * <code>string id = 1;</code>
   */
  public String getId() {
    Object ref = id_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      id_ = s;
      return s;
    }
  }
  /**
   * <code>string id = 1;</code>
   */
  public ByteString
      getIdBytes() {
    Object ref = id_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      id_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int TYPE_FIELD_NUMBER = 2;
  /**
   * Holds the raw wire number rather than a constant, so unknown numbers are preserved.
   */
  private int type_;
  /**
   * <code>.MobileQueryEvent.Type type = 2;</code>
   */
  public int getTypeValue() {
    return type_;
  }
  /**
   * <code>.MobileQueryEvent.Type type = 2;</code>
   */
  public MobileQueryEvent.Type getType() {
    // Example: type_ 1 gives DONE; type_ 7 makes valueOf return null, so the result is
    // UNRECOGNIZED, while getTypeValue still returns 7.
    MobileQueryEvent.Type result = MobileQueryEvent.Type.valueOf(type_);
    return result == null ? MobileQueryEvent.Type.UNRECOGNIZED : result;
  }

  public static final int DATA_FIELD_NUMBER = 3;
  /**
   * null means absent; getData substitutes the QueryResult default instance.
   */
  private QueryOuterClass.QueryResult data_;
  /**
   * <code>.QueryResult data = 3;</code>
   */
  public boolean hasData() {
    return data_ != null;
  }
  /**
   * <code>.QueryResult data = 3;</code>
   */
  public QueryOuterClass.QueryResult getData() {
    return data_ == null ? QueryOuterClass.QueryResult.getDefaultInstance() : data_;
  }
  /**
   * <code>.QueryResult data = 3;</code>
   */
  public QueryOuterClass.QueryResultOrBuilder getDataOrBuilder() {
    return getData();
  }

  public static final int ERROR_FIELD_NUMBER = 4;
  /**
   * null means absent; getError substitutes the Error default instance.
   */
  private MessageOuterClass.Error error_;
  /**
   * <code>.Error error = 4;</code>
   */
  public boolean hasError() {
    return error_ != null;
  }
  /**
   * <code>.Error error = 4;</code>
   */
  public MessageOuterClass.Error getError() {
    return error_ == null ? MessageOuterClass.Error.getDefaultInstance() : error_;
  }
  /**
   * <code>.Error error = 4;</code>
   */
  public MessageOuterClass.ErrorOrBuilder getErrorOrBuilder() {
    return getError();
  }

  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * type is written only when it differs from DATA's number, 0, so DATA and an unset type look the
   * same on the wire. Example: DONE writes tag 16 followed by 1, two bytes.
   */
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (!getIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, id_);
    }
    if (type_ != MobileQueryEvent.Type.DATA.getNumber()) {
      output.writeEnum(2, type_);
    }
    if (data_ != null) {
      output.writeMessage(3, getData());
    }
    if (error_ != null) {
      output.writeMessage(4, getError());
    }
    unknownFields.writeTo(output);
  }

  /**
   * Must skip exactly what writeTo skips. Example: id "q1" with type DONE is 4 bytes for the id
   * (tag, length, two data bytes) plus 2 for the enum, 6 in total.
   */
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, id_);
    }
    if (type_ != MobileQueryEvent.Type.DATA.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(2, type_);
    }
    if (data_ != null) {
      size += CodedOutputStream
        .computeMessageSize(3, getData());
    }
    if (error_ != null) {
      size += CodedOutputStream
        .computeMessageSize(4, getError());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof MobileQueryEvent)) {
      return super.equals(obj);
    }
    MobileQueryEvent other = (MobileQueryEvent) obj;

    // The raw type_ numbers are compared, so two events whose types both read as UNRECOGNIZED but
    // carry different numbers are not equal.
    boolean result = true;
    result = result && getId()
        .equals(other.getId());
    result = result && type_ == other.type_;
    result = result && (hasData() == other.hasData());
    if (hasData()) {
      result = result && getData()
          .equals(other.getData());
    }
    result = result && (hasError() == other.hasError());
    if (hasError()) {
      result = result && getError()
          .equals(other.getError());
    }
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + ID_FIELD_NUMBER;
    hash = (53 * hash) + getId().hashCode();
    hash = (37 * hash) + TYPE_FIELD_NUMBER;
    // Hashing the raw number keeps the hash consistent with equals, which also compares raw
    // numbers.
    hash = (53 * hash) + type_;
    if (hasData()) {
      hash = (37 * hash) + DATA_FIELD_NUMBER;
      hash = (53 * hash) + getData().hashCode();
    }
    if (hasError()) {
      hash = (37 * hash) + ERROR_FIELD_NUMBER;
      hash = (53 * hash) + getError().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static MobileQueryEvent parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MobileQueryEvent parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MobileQueryEvent parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MobileQueryEvent parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MobileQueryEvent parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MobileQueryEvent parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MobileQueryEvent parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static MobileQueryEvent parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static MobileQueryEvent parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static MobileQueryEvent parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static MobileQueryEvent parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static MobileQueryEvent parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(MobileQueryEvent prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code MobileQueryEvent}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      MobileQueryEventOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Mobile.internal_static_MobileQueryEvent_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Mobile.internal_static_MobileQueryEvent_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              MobileQueryEvent.class, MobileQueryEvent.Builder.class);
    }

    // Construct using Mobile.MobileQueryEvent.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (MobileQueryEvent.alwaysUseFieldBuilders) {
      }
    }
    /**
     * Resets id to "" and type to 0. It drops both the plain values and any nested builders for
     * data and error.
     */
    public Builder clear() {
      super.clear();
      id_ = "";

      type_ = 0;

      if (dataBuilder_ == null) {
        data_ = null;
      } else {
        data_ = null;
        dataBuilder_ = null;
      }
      if (errorBuilder_ == null) {
        error_ = null;
      } else {
        error_ = null;
        errorBuilder_ = null;
      }
      return this;
    }

    public Descriptors.Descriptor
        getDescriptorForType() {
      return Mobile.internal_static_MobileQueryEvent_descriptor;
    }

    public MobileQueryEvent getDefaultInstanceForType() {
      return MobileQueryEvent.getDefaultInstance();
    }

    public MobileQueryEvent build() {
      MobileQueryEvent result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Nested data and error builders are built at this point, so later edits through them do not
     * reach the returned message.
     */
    public MobileQueryEvent buildPartial() {
      MobileQueryEvent result = new MobileQueryEvent(this);
      result.id_ = id_;
      result.type_ = type_;
      if (dataBuilder_ == null) {
        result.data_ = data_;
      } else {
        result.data_ = dataBuilder_.build();
      }
      if (errorBuilder_ == null) {
        result.error_ = error_;
      } else {
        result.error_ = errorBuilder_.build();
      }
      onBuilt();
      return result;
    }

    public Builder clone() {
      return (Builder) super.clone();
    }
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return (Builder) super.setField(field, value);
    }
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return (Builder) super.clearField(field);
    }
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return (Builder) super.clearOneof(oneof);
    }
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return (Builder) super.setRepeatedField(field, index, value);
    }
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return (Builder) super.addRepeatedField(field, value);
    }
    public Builder mergeFrom(Message other) {
      if (other instanceof MobileQueryEvent) {
        return mergeFrom((MobileQueryEvent)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * A non-empty id replaces this builder's id, and a non-zero type replaces its type. Example:
     * this is DONE and other is DATA (0), so the result stays DONE. Sub-messages are merged field
     * by field through mergeData and mergeError.
     */
    public Builder mergeFrom(MobileQueryEvent other) {
      if (other == MobileQueryEvent.getDefaultInstance()) return this;
      if (!other.getId().isEmpty()) {
        id_ = other.id_;
        onChanged();
      }
      if (other.type_ != 0) {
        setTypeValue(other.getTypeValue());
      }
      if (other.hasData()) {
        mergeData(other.getData());
      }
      if (other.hasError()) {
        mergeError(other.getError());
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    public final boolean isInitialized() {
      return true;
    }

    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      MobileQueryEvent parsedMessage = null;
      try {
        // A parse failure still merges the partial message in the finally block before the
        // exception propagates.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (MobileQueryEvent) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Same String-or-ByteString representation as the message's id field, starting as "".
     */
    private Object id_ = "";
    /**
     * <code>string id = 1;</code>
     */
    public String getId() {
      Object ref = id_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        id_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string id = 1;</code>
     */
    public ByteString
        getIdBytes() {
      Object ref = id_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        id_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string id = 1;</code>
     */
    public Builder setId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      id_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string id = 1;</code>
     */
    public Builder clearId() {
      
      id_ = getDefaultInstance().getId();
      onChanged();
      return this;
    }
    /**
     * <code>string id = 1;</code>
     */
    public Builder setIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 with IllegalArgumentException, so getId can always
  // decode the field.
  MobileQueryEvent.checkByteStringIsUtf8(value);
      
      id_ = value;
      onChanged();
      return this;
    }

    /**
     * Raw enum number, starting at 0 (DATA).
     */
    private int type_ = 0;
    /**
     * <code>.MobileQueryEvent.Type type = 2;</code>
     */
    public int getTypeValue() {
      return type_;
    }
    /**
     * <code>.MobileQueryEvent.Type type = 2;</code>
     */
    public Builder setTypeValue(int value) {
      // No range check is made. Any int is stored and written as is, and a number outside 0 to 2
      // reads as UNRECOGNIZED through getType.
      type_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>.MobileQueryEvent.Type type = 2;</code>
     */
    public MobileQueryEvent.Type getType() {
      MobileQueryEvent.Type result = MobileQueryEvent.Type.valueOf(type_);
      return result == null ? MobileQueryEvent.Type.UNRECOGNIZED : result;
    }
    /**
     * <code>.MobileQueryEvent.Type type = 2;</code>
     */
    public Builder setType(MobileQueryEvent.Type value) {
      // null is rejected. Passing UNRECOGNIZED fails inside getNumber with
      // IllegalArgumentException, so only listed constants can be set this way.
      if (value == null) {
    throw new NullPointerException();
  }
  
      type_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>.MobileQueryEvent.Type type = 2;</code>
     */
    public Builder clearType() {
      
      // 0 is DATA's number, the value that writeTo leaves out.
      type_ = 0;
      onChanged();
      return this;
    }

    /**
     * data_ and dataBuilder_ are never both in use. After getDataFieldBuilder runs, the value
     * lives only in the field builder and data_ stays null.
     */
    private QueryOuterClass.QueryResult data_ = null;
    private SingleFieldBuilderV3<
        QueryOuterClass.QueryResult, QueryOuterClass.QueryResult.Builder, QueryOuterClass.QueryResultOrBuilder> dataBuilder_;
    /**
     * <code>.QueryResult data = 3;</code>
     */
    public boolean hasData() {
      return dataBuilder_ != null || data_ != null;
    }
    /**
     * <code>.QueryResult data = 3;</code>
     */
    public QueryOuterClass.QueryResult getData() {
      if (dataBuilder_ == null) {
        return data_ == null ? QueryOuterClass.QueryResult.getDefaultInstance() : data_;
      } else {
        return dataBuilder_.getMessage();
      }
    }
    /**
     * <code>.QueryResult data = 3;</code>
     */
    public Builder setData(QueryOuterClass.QueryResult value) {
      // The null check applies only on the plain path; with a field builder active, the value goes
      // to it.
      if (dataBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        data_ = value;
        onChanged();
      } else {
        dataBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.QueryResult data = 3;</code>
     */
    public Builder setData(
        QueryOuterClass.QueryResult.Builder builderForValue) {
      if (dataBuilder_ == null) {
        data_ = builderForValue.build();
        onChanged();
      } else {
        dataBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.QueryResult data = 3;</code>
     */
    public Builder mergeData(QueryOuterClass.QueryResult value) {
      // Example: the existing data has one field set and value has another, so the merged copy has
      // both. When nothing was set before, value is stored directly.
      if (dataBuilder_ == null) {
        if (data_ != null) {
          data_ =
            QueryOuterClass.QueryResult.newBuilder(data_).mergeFrom(value).buildPartial();
        } else {
          data_ = value;
        }
        onChanged();
      } else {
        dataBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.QueryResult data = 3;</code>
     */
    public Builder clearData() {
      // Drops both the plain value and the field builder, so hasData reports false afterwards.
      if (dataBuilder_ == null) {
        data_ = null;
        onChanged();
      } else {
        data_ = null;
        dataBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.QueryResult data = 3;</code>
     */
    public QueryOuterClass.QueryResult.Builder getDataBuilder() {
      
      // Notifies the parent first, then returns a nested builder seeded with the current data or
      // its default. From then on hasData reports true.
      onChanged();
      return getDataFieldBuilder().getBuilder();
    }
    /**
     * <code>.QueryResult data = 3;</code>
     */
    public QueryOuterClass.QueryResultOrBuilder getDataOrBuilder() {
      if (dataBuilder_ != null) {
        return dataBuilder_.getMessageOrBuilder();
      } else {
        return data_ == null ?
            QueryOuterClass.QueryResult.getDefaultInstance() : data_;
      }
    }
    /**
     * <code>.QueryResult data = 3;</code>
     */
    private SingleFieldBuilderV3<
        QueryOuterClass.QueryResult, QueryOuterClass.QueryResult.Builder, QueryOuterClass.QueryResultOrBuilder>
        getDataFieldBuilder() {
      // Moves the current value into a new field builder linked to this builder for change
      // notification, and clears data_ so the value has one owner.
      if (dataBuilder_ == null) {
        dataBuilder_ = new SingleFieldBuilderV3<
            QueryOuterClass.QueryResult, QueryOuterClass.QueryResult.Builder, QueryOuterClass.QueryResultOrBuilder>(
                getData(),
                getParentForChildren(),
                isClean());
        data_ = null;
      }
      return dataBuilder_;
    }

    /**
     * Same ownership rule as data: once errorBuilder_ exists, error_ stays null and every accessor
     * reads through the field builder.
     */
    private MessageOuterClass.Error error_ = null;
    private SingleFieldBuilderV3<
        MessageOuterClass.Error, MessageOuterClass.Error.Builder, MessageOuterClass.ErrorOrBuilder> errorBuilder_;
    /**
     * <code>.Error error = 4;</code>
     */
    public boolean hasError() {
      return errorBuilder_ != null || error_ != null;
    }
    /**
     * <code>.Error error = 4;</code>
     */
    public MessageOuterClass.Error getError() {
      if (errorBuilder_ == null) {
        return error_ == null ? MessageOuterClass.Error.getDefaultInstance() : error_;
      } else {
        return errorBuilder_.getMessage();
      }
    }
    /**
     * <code>.Error error = 4;</code>
     */
    public Builder setError(MessageOuterClass.Error value) {
      // The null check covers only the plain path; an active field builder receives the value
      // instead.
      if (errorBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        error_ = value;
        onChanged();
      } else {
        errorBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.Error error = 4;</code>
     */
    public Builder setError(
        MessageOuterClass.Error.Builder builderForValue) {
      if (errorBuilder_ == null) {
        error_ = builderForValue.build();
        onChanged();
      } else {
        errorBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.Error error = 4;</code>
     */
    public Builder mergeError(MessageOuterClass.Error value) {
      // Example: an existing error with one field set merged with a value carrying another gives
      // an error with both. Without an existing error, value is stored as is.
      if (errorBuilder_ == null) {
        if (error_ != null) {
          error_ =
            MessageOuterClass.Error.newBuilder(error_).mergeFrom(value).buildPartial();
        } else {
          error_ = value;
        }
        onChanged();
      } else {
        errorBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.Error error = 4;</code>
     */
    public Builder clearError() {
      // After this, hasError reports false, and any builder returned earlier by getErrorBuilder no
      // longer feeds this message builder.
      if (errorBuilder_ == null) {
        error_ = null;
        onChanged();
      } else {
        error_ = null;
        errorBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.Error error = 4;</code>
     */
    public MessageOuterClass.Error.Builder getErrorBuilder() {
      
      // Calling this makes hasError true even if the returned builder is never edited, because
      // hasError checks for the field builder's presence.
      onChanged();
      return getErrorFieldBuilder().getBuilder();
    }
    /**
     * <code>.Error error = 4;</code>
     */
    public MessageOuterClass.ErrorOrBuilder getErrorOrBuilder() {
      if (errorBuilder_ != null) {
        return errorBuilder_.getMessageOrBuilder();
      } else {
        return error_ == null ?
            MessageOuterClass.Error.getDefaultInstance() : error_;
      }
    }
    /**
     * <code>.Error error = 4;</code>
     */
    private SingleFieldBuilderV3<
        MessageOuterClass.Error, MessageOuterClass.Error.Builder, MessageOuterClass.ErrorOrBuilder>
        getErrorFieldBuilder() {
      // Creates the error field builder from the current value, links it to this builder through
      // getParentForChildren, and clears error_.
      if (errorBuilder_ == null) {
        errorBuilder_ = new SingleFieldBuilderV3<
            MessageOuterClass.Error, MessageOuterClass.Error.Builder, MessageOuterClass.ErrorOrBuilder>(
                getError(),
                getParentForChildren(),
                isClean());
        error_ = null;
      }
      return errorBuilder_;
    }
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared empty event: type DATA, with no data and no error. Used as the starting point for every
   * newBuilder call.
   */
  private static final MobileQueryEvent DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new MobileQueryEvent();
  }

  public static MobileQueryEvent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * parsePartialFrom runs the stream constructor; AbstractParser's parseFrom methods then check
   * isInitialized, which always passes here.
   */
  private static final Parser<MobileQueryEvent>
      PARSER = new AbstractParser<MobileQueryEvent>() {
    public MobileQueryEvent parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new MobileQueryEvent(input, extensionRegistry);
    }
  };

  public static Parser<MobileQueryEvent> parser() {
    return PARSER;
  }

  @Override
  public Parser<MobileQueryEvent> getParserForType() {
    return PARSER;
  }

  public MobileQueryEvent getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  }

  /**
   * Protobuf enum {@code MobileEventType}
   */
  public enum MobileEventType
      implements ProtocolMessageEnum {
    /**
     * <code>NODE_START = 0;</code>
     */
    NODE_START(0),
    /**
     * <code>NODE_ONLINE = 1;</code>
     */
    NODE_ONLINE(1),
    /**
     * <code>NODE_STOP = 2;</code>
     */
    NODE_STOP(2),
    /**
     * <code>WALLET_UPDATE = 10;</code>
     */
    WALLET_UPDATE(10),
    /**
     * <code>THREAD_UPDATE = 11;</code>
     */
    THREAD_UPDATE(11),
    /**
     * <code>NOTIFICATION = 12;</code>
     */
    NOTIFICATION(12),
    /**
     * <code>QUERY_RESPONSE = 20;</code>
     */
    QUERY_RESPONSE(20),
    /**
     * Stands for any number not among the listed constants; getNumber throws for it.
     */
    UNRECOGNIZED(-1),
    ;

    public static final int NODE_START_VALUE = 0;
    public static final int NODE_ONLINE_VALUE = 1;
    public static final int NODE_STOP_VALUE = 2;
    public static final int WALLET_UPDATE_VALUE = 10;
    public static final int THREAD_UPDATE_VALUE = 11;
    public static final int NOTIFICATION_VALUE = 12;
    public static final int QUERY_RESPONSE_VALUE = 20;


    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static MobileEventType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * The numbers have gaps, and any number not listed maps to null. Example: forNumber(10) is
     * WALLET_UPDATE, forNumber(5) is null, and forNumber(20) is QUERY_RESPONSE.
     */
    public static MobileEventType forNumber(int value) {
      switch (value) {
        case 0: return NODE_START;
        case 1: return NODE_ONLINE;
        case 2: return NODE_STOP;
        case 10: return WALLET_UPDATE;
        case 11: return THREAD_UPDATE;
        case 12: return NOTIFICATION;
        case 20: return QUERY_RESPONSE;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<MobileEventType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lets the protobuf runtime turn raw numbers into constants through forNumber.
     */
    private static final Internal.EnumLiteMap<
        MobileEventType> internalValueMap =
          new Internal.EnumLiteMap<MobileEventType>() {
            public MobileEventType findValueByNumber(int number) {
              return MobileEventType.forNumber(number);
            }
          };

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // The ordinal indexes the descriptor's values, so the constants must stay in the
      // descriptor's order for this and for valueOf(EnumValueDescriptor).
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // MobileEventType is the first enum declared at file level in the descriptor, hence index 0.
      return Mobile.getDescriptor().getEnumTypes().get(0);
    }

    private static final MobileEventType[] VALUES = values();

    /**
     * Rejects descriptors from another enum. Index -1 gives UNRECOGNIZED, and any other index
     * picks the constant at that position in VALUES.
     */
    public static MobileEventType valueOf(
        Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private MobileEventType(int value) {
      this.value = value;
    }

  }

  /**
   * Each descriptor and accessor table below is assigned exactly once in the static block, and the
   * message classes read them through their getDescriptor and internalGetFieldAccessorTable
   * methods.
   */
  private static final Descriptors.Descriptor
    internal_static_MobileWalletAccount_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable internal_static_MobileWalletAccount_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_MobilePreparedFiles_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable internal_static_MobilePreparedFiles_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_MobilePreparedFiles_PinEntry_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable internal_static_MobilePreparedFiles_PinEntry_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_MobileQueryEvent_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable internal_static_MobileQueryEvent_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Set by the assigner callback while the file descriptor is built. getDescriptor returns it, and
   * every message and enum descriptor lookup starts from it.
   */
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized file descriptor, split into string pieces. internalBuildGeneratedFileFrom
    // parses it, and the order of the types inside it fixes the indexes 0, 1 and 2 used below.
    String[] descriptorData = {
      "\n\014mobile.proto\032\nview.proto\032\013query.proto\032" +
      "\rmessage.proto\"4\n\023MobileWalletAccount\022\014\n" +
      "\004seed\030\001 \001(\t\022\017\n\007address\030\002 \001(\t\"\206\001\n\023Mobile" +
      "PreparedFiles\022\027\n\003dir\030\001 \001(\0132\n.Directory\022*" +
      "\n\003pin\030\002 \003(\0132\035.MobilePreparedFiles.PinEn" +
      "try\032*\n\010PinEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001" +
      "(\t:\0028\001\"\236\001\n\020MobileQueryEvent\022\n\n\002id\030\001 \001(\t" +
      "\022$\n\004type\030\002 \001(\0162\026.MobileQueryEvent.Type\022\032" +
      "\n\004data\030\003 \001(\0132\014.QueryResult\022\025\n\005error\030\004 \001(" +
      "\0132\006.Error\"%\n\004Type\022\010\n\004DATA\020\000\022\010\n\004DONE\020\001\022\t\n" +
      "\005ERROR\020\002*\215\001\n\017MobileEventType\022\016\n\nNODE_STA" +
      "RT\020\000\022\017\n\013NODE_ONLINE\020\001\022\r\n\tNODE_STOP\020\002\022\021\n\r" +
      "WALLET_UPDATE\020\n\022\021\n\rTHREAD_UPDATE\020\013\022\020\n\014NO" +
      "TIFICATION\020\014\022\022\n\016QUERY_RESPONSE\020\024B\023\n\rio.t" +
      "extile.pbZ\002pbb\006proto3"
    };
    // Receives the finished root descriptor and stores it in descriptor. Returning null means no
    // extension registry is needed to reparse options.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    // The descriptors of View, QueryOuterClass and MessageOuterClass are passed as dependencies,
    // so the Directory, QueryResult and Error types referenced by these messages resolve against
    // them.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          View.getDescriptor(),
          QueryOuterClass.getDescriptor(),
          MessageOuterClass.getDescriptor(),
        }, assigner);
    // Message descriptors are taken by position in the file, so the indexes must match the order
    // of the message types in the serialized data.
    internal_static_MobileWalletAccount_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names are matched to accessors such as getSeed and setSeed on the message and builder,
    // so renaming one of those methods breaks reflective access to that field.
    internal_static_MobileWalletAccount_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_MobileWalletAccount_descriptor,
        new String[] { "Seed", "Address", });
    internal_static_MobilePreparedFiles_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_MobilePreparedFiles_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_MobilePreparedFiles_descriptor,
        new String[] { "Dir", "Pin", });
    // The map entry type for pin is the first type nested inside MobilePreparedFiles, and
    // PinDefaultEntryHolder builds its default entry from this descriptor.
    internal_static_MobilePreparedFiles_PinEntry_descriptor =
      internal_static_MobilePreparedFiles_descriptor.getNestedTypes().get(0);
    internal_static_MobilePreparedFiles_PinEntry_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_MobilePreparedFiles_PinEntry_descriptor,
        new String[] { "Key", "Value", });
    internal_static_MobileQueryEvent_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Four names cover id, type, data and error; a reflective enum field such as Type is reached
    // through getType and setType.
    internal_static_MobileQueryEvent_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_MobileQueryEvent_descriptor,
        new String[] { "Id", "Type", "Data", "Error", });
    View.getDescriptor();
    QueryOuterClass.getDescriptor();
    MessageOuterClass.getDescriptor();
  }

}
