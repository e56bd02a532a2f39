package com.torvatro.uimodels.model.persistentquerycache;

import haxe.io.Bytes;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

/**
 * The index entry of one cache file (one update node): the fingerprint of the request its data
 * answers, the version of the data, and the key the file is encrypted with (drawn anew for every
 * write and kept only here).
 */
public class FileIndexItem extends HxObject
{
	public String requestFingerprint;

	public String serviceObjectVersion;

	public Bytes encryptionKey;

	public FileIndexItem(EmptyObject empty)
	{
		super(empty);
	}

	public FileIndexItem(String requestFingerprint, String serviceObjectVersion, Bytes encryptionKey)
	{
		this.requestFingerprint = requestFingerprint;
		this.serviceObjectVersion = serviceObjectVersion;
		this.encryptionKey = encryptionKey;
	}

	public static Object __hx_createEmpty()
	{
		return new FileIndexItem(EmptyObject.EMPTY);
	}

	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("requestFingerprint");
		baseArr.push("serviceObjectVersion");
		baseArr.push("encryptionKey");
		super.__hx_getFields(baseArr);
	}
}
