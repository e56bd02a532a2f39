/*
 * Tink key manager for KMS AEAD keys, whose material stays in a remote key service. A key holds
 * only parameters with a key URI; the primitive factory finds the KmsClient registered for that
 * URI and asks it for an Aead. New keys copy the requested format into their parameters and take
 * version 0, and register adds this manager to Tink's Registry.
 */
package unnamed;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KeyTypeManager;
import com.google.crypto.tink.KmsClients;
import com.google.crypto.tink.Registry;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KmsAeadKey;
import com.google.crypto.tink.proto.KmsAeadKeyFormat;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.subtle.Validators;

import java.security.GeneralSecurityException;

public class KmsAeadKeyManager extends KeyTypeManager<KmsAeadKey>
{
	KmsAeadKeyManager()
	{
		super(KmsAeadKey.class, new KeyTypeManager.PrimitiveFactory<Aead, KmsAeadKey>(Aead.class)
		{
			@Override
			public Aead getPrimitive(KmsAeadKey key) throws GeneralSecurityException
			{
				// The same URI selects the client and names the remote key; KmsClients.get throws
				// GeneralSecurityException when no registered client supports it.
				final String keyId = key.getParams().getKeyUri();
				return KmsClients.get(keyId).getAead(keyId);
			}
		});
	}

	/**
	 * newKeyAllowed sets whether the Registry may create new keys of this type.
	 */
	public static void register(final boolean newKeyAllowed) throws GeneralSecurityException
	{
		Registry.registerKeyManager(new KmsAeadKeyManager(), newKeyAllowed);
	}

	@Override
	public KeyTypeManager.KeyFactory<KmsAeadKeyFormat, KmsAeadKey> keyFactory()
	{
		return new KeyTypeManager.KeyFactory<KmsAeadKeyFormat, KmsAeadKey>(KmsAeadKeyFormat.class)
		{
			@Override
			public KmsAeadKey createKey(final KmsAeadKeyFormat format)
			{
				return KmsAeadKey.newBuilder().setParams(format).setVersion(getVersion()).build();
			}

			@Override
			public KmsAeadKeyFormat parseKeyFormat(final ByteString byteString) throws InvalidProtocolBufferException
			{
				return KmsAeadKeyFormat.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
			}

			@Override
			public void validateKeyFormat(final KmsAeadKeyFormat format)
			{
			}
		};
	}

	@Override
	public KeyData.KeyMaterialType keyMaterialType()
	{
		return KeyData.KeyMaterialType.REMOTE;
	}

	@Override
	public KmsAeadKey parseKey(final ByteString byteString) throws InvalidProtocolBufferException
	{
		return KmsAeadKey.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
	}

	@Override
	public void validateKey(final KmsAeadKey key) throws GeneralSecurityException
	{
		// Rejects keys whose version is negative or above getVersion(), which is 0.
		Validators.validateVersion(key.getVersion(), getVersion());
	}

	@Override
	public String getKeyType()
	{
		// Type URL by which the Registry routes KmsAeadKey data to this manager.
		return "type.googleapis.com/google.crypto.tink.KmsAeadKey";
	}

	public int getVersion()
	{
		return 0;
	}
}
