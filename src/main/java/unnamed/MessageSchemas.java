/*
 * Builds the binary schema for ten stored entities and pairs it with their entity info objects.
 * buildDescriptorBytes first records the highest entity, index and relation ids. It then has one
 * define method per entity add a table, its properties and its relations to the shared
 * SchemaBuilder, and returns the built bytes. createDescriptor hands those bytes to a DbBuilder
 * and registers the matching info instances. Each id is a pair of a small number and a long value,
 * and the same pair reappears wherever a relation, link or last-id call refers to it.
 */
package unnamed;

public class MessageSchemas {

	public static void defineConversation(SchemaBuilder schemaBuilder) {
		SchemaBuilder.TableBuilder table = schemaBuilder.entity("LTConversation");
		// Each of the ten tables sets flags 1. This id pair is what relations and lastEntityId
		// refer to.
		table.id(7, 6193618583527271591L);
		// lastPropertyId repeats the pair given to extra, which has the highest local property id,
		// 7.
		table.lastPropertyId(7, 8453606494001443318L);
		table.flags(1);
		// Each table's id property has type code 6 and flag 1, the same in all ten tables.
		SchemaBuilder.PropertyBuilder idProperty = table.property("id", 6);
		idProperty.id(1, 8900987946531461704L);
		idProperty.flags(1);
		// Properties with no further settings are chained in one expression; those needing flags
		// or an index keep a local builder.
		table.property("name", 9).id(2, 4059534272735000436L);
		table.property("uid", 9).id(3, 1101125093013207713L);
		table.property("type", 9).id(4, 9000045661298329857L);
		// top uses type code 1 with flag 4, the same pairing as read, main and the receipt fields
		// elsewhere.
		SchemaBuilder.PropertyBuilder topProperty = table.property("top", 1);
		topProperty.id(6, 3737970433546138363L);
		topProperty.flags(4);
		table.property("extra", 9).id(7, 8453606494001443318L);
		table.finish();
	}

	public static void defineDiscuss(SchemaBuilder schemaBuilder) {
		SchemaBuilder.TableBuilder table = schemaBuilder.entity("LTDiscuss");
		table.id(3, 7222777497444538871L);
		// lastPropertyId matches syncState at 14; the local property ids used here are 1 to 6 and
		// 11 to 14.
		table.lastPropertyId(14, 1430515081231373271L);
		table.flags(1);
		SchemaBuilder.PropertyBuilder idProperty = table.property("id", 6);
		idProperty.id(1, 3895096785901427942L);
		idProperty.flags(1);
		table.property("discussId", 9).id(2, 8439273830904921021L);
		table.property("name", 9).id(3, 2085764549497228565L);
		table.property("creator", 9).id(4, 2253032443660648830L);
		SchemaBuilder.PropertyBuilder timeProperty = table.property("time", 6);
		timeProperty.id(5, 2230077760529312328L);
		timeProperty.flags(4);
		SchemaBuilder.PropertyBuilder versionProperty = table.property("version", 5);
		versionProperty.id(6, 4619434902901235012L);
		versionProperty.flags(4);
		// afp, fp and np also appear in LTDiscussUser with the same type code 9 but different long
		// values, so property pairs are kept per table.
		table.property("afp", 9).id(11, 4501701982482340846L);
		table.property("fp", 9).id(12, 1015686337755738158L);
		table.property("np", 9).id(13, 3709258261650605734L);
		SchemaBuilder.PropertyBuilder syncStateProperty = table.property("syncState", 5);
		syncStateProperty.id(14, 1430515081231373271L);
		syncStateProperty.flags(4);
		// The target pair (4 and its long value) is the pair LTDiscussUser uses as its table id.
		// Relation id 2 is below the lastRelationId of 3.
		table.relation("userEntities", 2, 7851396515894415451L, 4, 3527968720116383284L);
		table.finish();
	}

	public static void defineDiscussUser(SchemaBuilder schemaBuilder) {
		SchemaBuilder.TableBuilder table = schemaBuilder.entity("LTDiscussUser");
		table.id(4, 3527968720116383284L);
		table.lastPropertyId(10, 2918365230949353977L);
		table.flags(1);
		SchemaBuilder.PropertyBuilder idProperty = table.property("id", 6);
		idProperty.id(1, 6772440509416725530L);
		idProperty.flags(1);
		table.property("uid", 9).id(2, 903696134154857381L);
		table.property("name", 9).id(3, 5350935480873108400L);
		// Local id 4 is skipped in this run and given to the discussEntityId link declared at the
		// end.
		table.property("nickName", 9).id(5, 62862180047156526L);
		table.property("afp", 9).id(6, 1106955364093250452L);
		table.property("fp", 9).id(7, 5734981245952816722L);
		table.property("np", 9).id(8, 1953814342665532202L);
		table.property("whoAdd", 9).id(9, 2863024545724031796L);
		SchemaBuilder.PropertyBuilder johnTimeProperty = table.property("johnTime", 6);
		johnTimeProperty.id(10, 2918365230949353977L);
		johnTimeProperty.flags(4);
		// The link to LTDiscuss, named discussEntity, uses type code 11, flags 1548 and its own
		// index, as do the other two links, attachmentId and messageId.
		SchemaBuilder.PropertyBuilder discussProperty = table.relationProperty("discussEntityId", "LTDiscuss", "discussEntity", 11);
		discussProperty.id(4, 2334868405780288541L);
		discussProperty.flags(1548);
		// Local index id 2 is the lowest index id in the schema.
		discussProperty.indexId(2, 1589913829117685141L);
		table.finish();
	}

	public static void defineLoginAddress(SchemaBuilder schemaBuilder) {
		SchemaBuilder.TableBuilder table = schemaBuilder.entity("LTLoginAddress");
		// Table id 9 with this long value is the target that LTServerProfile's loginAddresses
		// relation names.
		table.id(9, 6027705801883624023L);
		table.lastPropertyId(4, 1862999723812844155L);
		table.flags(1);
		SchemaBuilder.PropertyBuilder idProperty = table.property("id", 6);
		idProperty.id(1, 1439991002073778901L);
		idProperty.flags(1);
		table.property("ip", 9).id(2, 1522579952244281274L);
		SchemaBuilder.PropertyBuilder portProperty = table.property("port", 5);
		portProperty.id(3, 6178242721165758482L);
		portProperty.flags(4);
		SchemaBuilder.PropertyBuilder mainProperty = table.property("main", 1);
		mainProperty.id(4, 1862999723812844155L);
		mainProperty.flags(4);
		table.finish();
	}

	public static void defineMAttachment(SchemaBuilder schemaBuilder) {
		SchemaBuilder.TableBuilder table = schemaBuilder.entity("LTMAttachment");
		table.id(5, 8003239582914000917L);
		// picHeight is declared before transSize, but it holds the highest local id, 13, which
		// lastPropertyId repeats.
		table.lastPropertyId(13, 4005793539861723903L);
		table.flags(1);
		SchemaBuilder.PropertyBuilder idProperty = table.property("id", 6);
		idProperty.id(1, 6870178816885950179L);
		idProperty.flags(1);
		table.property("guid", 9).id(2, 6505364739037919859L);
		table.property("format", 9).id(3, 328520266412274302L);
		table.property("name", 9).id(4, 5160549720839857779L);
		table.property("savePath", 9).id(5, 1286648501151726316L);
		SchemaBuilder.PropertyBuilder sizeProperty = table.property("size", 6);
		sizeProperty.id(6, 8756118388323217842L);
		sizeProperty.flags(4);
		SchemaBuilder.PropertyBuilder durationProperty = table.property("duration", 5);
		durationProperty.id(7, 5134342887364297234L);
		durationProperty.flags(4);
		SchemaBuilder.PropertyBuilder picWidthProperty = table.property("picWidth", 5);
		picWidthProperty.id(12, 7385379334479637940L);
		picWidthProperty.flags(4);
		SchemaBuilder.PropertyBuilder picHeightProperty = table.property("picHeight", 5);
		picHeightProperty.id(13, 4005793539861723903L);
		picHeightProperty.flags(4);
		SchemaBuilder.PropertyBuilder transSizeProperty = table.property("transSize", 6);
		transSizeProperty.id(8, 925505793328990767L);
		transSizeProperty.flags(4);
		SchemaBuilder.PropertyBuilder percentProperty = table.property("percent", 5);
		percentProperty.id(9, 4595890788114678603L);
		percentProperty.flags(4);
		SchemaBuilder.PropertyBuilder transferStateProperty = table.property("transferState", 5);
		transferStateProperty.id(10, 7670326305476421206L);
		// transferState takes flag 2, like messageType, direction and state in LTMessage, while
		// the other numeric fields of this table use 4.
		transferStateProperty.flags(2);
		table.finish();
	}

	public static void defineMessage(SchemaBuilder schemaBuilder) {
		SchemaBuilder.TableBuilder table = schemaBuilder.entity("LTMessage");
		table.id(6, 5533059501077576204L);
		// 39 belongs to receiptLifecycleEnd, the last plain property declared.
		table.lastPropertyId(39, 6374294133781268729L);

		table.flags(1);
		SchemaBuilder.PropertyBuilder idProperty = table.property("id", 6);
		idProperty.id(1, 152572458722759383L);
		idProperty.flags(1);

		table.property("content", 9).id(2, 1098874235935026158L);
		table.property("summary", 9).id(3, 2854469684673742143L);
		SchemaBuilder.PropertyBuilder tsProperty = table.property("ts", 9);
		tsProperty.id(4, 6268817098954808717L);
		// ts carries flag 2048 and index 5; the attachment link below carries index 4.
		tsProperty.flags(2048);
		tsProperty.indexId(5, 6227662738598964212L);
		table.property("subject", 9).id(21, 7460879634640853268L);
		table.property("seq", 9).id(22, 8400389324748954446L);
		table.property("uuid", 9).id(36, 8767971766664390234L);

		SchemaBuilder.PropertyBuilder messageTypeProperty = table.property("messageType", 5);
		messageTypeProperty.id(5, 7438937250499315920L);
		messageTypeProperty.flags(2);
		table.property("chatType", 9).id(6, 4298091878600775092L);

		SchemaBuilder.PropertyBuilder directionProperty = table.property("direction", 5);
		directionProperty.id(7, 1450743072492536617L);
		directionProperty.flags(2);

		table.property("toUid", 9).id(31, 7839330786699813723L);
		table.property("toName", 9).id(32, 1251988227249899653L);
		table.property("senderName", 9).id(27, 8692959201174068559L);

		SchemaBuilder.PropertyBuilder timeProperty = table.property("time", 6);
		timeProperty.id(10, 2782689453156306434L);
		timeProperty.flags(4);

		SchemaBuilder.PropertyBuilder readProperty = table.property("read", 1);
		readProperty.id(11, 3223776461296554836L);
		readProperty.flags(4);

		SchemaBuilder.PropertyBuilder unloadCountProperty = table.property("unloadCount", 5);
		unloadCountProperty.id(12, 4570926923054669431L);
		unloadCountProperty.flags(4);

		table.property("from", 9).id(13, 107947337675440079L);
		table.property("fromClient", 9).id(14, 1126581572836117621L);
		table.property("extShareUrl", 9).id(28, 2985913671443501673L);
		table.property("sessionKey", 9).id(33, 4475671576205006950L);
		// tsDigital uses type code 6 with flag 4, unlike ts, which has type 9 and an index.
		SchemaBuilder.PropertyBuilder tsDigitalProperty = table.property("tsDigital", 6);
		tsDigitalProperty.id(34, 7006403092095299361L);
		tsDigitalProperty.flags(4);

		SchemaBuilder.PropertyBuilder stateProperty = table.property("state", 5);
		stateProperty.id(29, 8296967868596601953L);
		stateProperty.flags(2);
		table.property("ltmAt", 9).id(15, 5524360689206944254L);
		table.property("extra", 9).id(16, 219821078828190526L);
		table.property("location", 9).id(35, 1843182539355986842L);

		SchemaBuilder.PropertyBuilder fireMsgProperty = table.property("fireMsg", 1);
		fireMsgProperty.id(17, 5251170067306762651L);
		fireMsgProperty.flags(4);

		SchemaBuilder.PropertyBuilder destroyProperty = table.property("destroy", 1);
		destroyProperty.id(23, 966902468341494974L);
		destroyProperty.flags(4);

		SchemaBuilder.PropertyBuilder sendFireAckProperty = table.property("sendFireAck", 1);
		sendFireAckProperty.id(19, 408689338220271048L);
		sendFireAckProperty.flags(4);

		SchemaBuilder.PropertyBuilder autoReplyProperty = table.property("autoReply", 1);
		autoReplyProperty.id(24, 9079318291942880269L);
		autoReplyProperty.flags(4);

		SchemaBuilder.PropertyBuilder extShareProperty = table.property("extShare", 1);
		extShareProperty.id(30, 3864316540394171929L);
		extShareProperty.flags(4);

		SchemaBuilder.PropertyBuilder receiptProperty = table.property("receipt", 1);
		receiptProperty.id(37, 8828990279805669203L);
		receiptProperty.flags(4);

		SchemaBuilder.PropertyBuilder receiptQueryProperty = table.property("receiptQuery", 1);
		receiptQueryProperty.id(38, 3614228575056743332L);
		receiptQueryProperty.flags(4);

		SchemaBuilder.PropertyBuilder receiptLifecycleEndProperty = table.property("receiptLifecycleEnd", 1);
		receiptLifecycleEndProperty.id(39, 6374294133781268729L);
		receiptLifecycleEndProperty.flags(4);

		// The link to LTMAttachment is declared last but keeps local id 20, between sendFireAck at
		// 19 and subject at 21.
		SchemaBuilder.PropertyBuilder attachmentProperty = table.relationProperty("attachmentId", "LTMAttachment", "attachment", 11);
		attachmentProperty.id(20, 2054095065822535129L);
		attachmentProperty.flags(1548);
		attachmentProperty.indexId(4, 1787074732011041612L);

		table.finish();
	}

	public static void defineNameEntity(SchemaBuilder schemaBuilder) {
		SchemaBuilder.TableBuilder table = schemaBuilder.entity("LTNameEntity");
		// This entity is defined first in buildDescriptorBytes and registered first in
		// createDescriptor.
		table.id(8, 1301767347809161684L);
		table.lastPropertyId(4, 8383051871211143335L);
		table.flags(1);
		SchemaBuilder.PropertyBuilder idProperty = table.property("id", 6);
		idProperty.id(1, 1442101897992959265L);
		idProperty.flags(1);
		table.property("uid", 9).id(2, 1951701118966111117L);
		table.property("name", 9).id(3, 7588965812900910755L);
		table.property("type", 9).id(4, 8383051871211143335L);
		table.finish();
	}

	public static void defineReceiptUser(SchemaBuilder schemaBuilder) {
		SchemaBuilder.TableBuilder table = schemaBuilder.entity("LTReceiptUser");
		// Local entity id 12 with this long value is the highest entity id, the same pair passed
		// to lastEntityId.
		table.id(12, 8838577403999724104L);
		table.lastPropertyId(6, 4993548570801554356L);
		table.flags(1);
		SchemaBuilder.PropertyBuilder idProperty = table.property("id", 6);
		idProperty.id(1, 4693878967634360030L);
		idProperty.flags(1);
		table.property("userId", 9).id(2, 2414385536853669323L);
		// Declaration order differs from id order: userId 2, read 3, messageId 4, imId 5, uuid 6.
		table.property("imId", 9).id(5, 6539257936396093239L);
		table.property("uuid", 9).id(6, 4993548570801554356L);
		SchemaBuilder.PropertyBuilder readProperty = table.property("read", 1);
		readProperty.id(3, 5085779835177758475L);
		readProperty.flags(4);
		SchemaBuilder.PropertyBuilder messageProperty = table.relationProperty("messageId", "LTMessage", "message", 11);
		messageProperty.id(4, 525444187848291312L);
		messageProperty.flags(1548);
		// Index 7 is the highest index id and reappears as lastIndexId.
		messageProperty.indexId(7, 6747166703118500203L);
		table.finish();
	}

	public static void defineServerProfile(SchemaBuilder schemaBuilder) {
		SchemaBuilder.TableBuilder table = schemaBuilder.entity("LTServerProfile");
		table.id(10, 2897288240309907952L);
		table.lastPropertyId(4, 6938123946916538193L);
		table.flags(1);
		SchemaBuilder.PropertyBuilder idProperty = table.property("id", 6);
		idProperty.id(1, 6970243066824389692L);
		idProperty.flags(1);
		table.property("webUrl", 9).id(2, 4138842013956385537L);
		table.property("fileIp", 9).id(3, 5001607609107366715L);
		// filePort uses type code 9 like webUrl and fileIp, while LTLoginAddress declares port
		// with 5.
		table.property("filePort", 9).id(4, 6938123946916538193L);
		// Relation 3 is the highest relation id, matching lastRelationId, and its target pair is
		// that of LTLoginAddress.
		table.relation("loginAddresses", 3, 1548770181121104755L, 9, 6027705801883624023L);
		table.finish();
	}

	public static void defineSilenceConfig(SchemaBuilder schemaBuilder) {
		SchemaBuilder.TableBuilder table = schemaBuilder.entity("LTSilenceConfig");
		table.id(11, 4957900147309611141L);
		table.lastPropertyId(4, 1123126529323102068L);
		table.flags(1);
		SchemaBuilder.PropertyBuilder idProperty = table.property("id", 6);
		idProperty.id(1, 8719797361647717129L);
		idProperty.flags(1);
		table.property("uid", 9).id(2, 2619778990111581705L);
		table.property("type", 9).id(3, 57258134576908675L);
		SchemaBuilder.PropertyBuilder keyProperty = table.property("key", 9);
		keyProperty.id(4, 1123126529323102068L);
		// key is the only property with flags 2080, and its index id 6 lies between the 5 of ts
		// and the 7 of the messageId link.
		keyProperty.flags(2080);
		keyProperty.indexId(6, 2430438266238460227L);
		table.finish();
	}

	/**
	 * Registers the ten info instances in nearly the define order of buildDescriptorBytes; only
	 * LTConversation and LTLoginAddress trade places.
	 */
	public static DbBuilder createDescriptor() {
		byte[] bytes = buildDescriptorBytes();
		DbBuilder builder = new DbBuilder(bytes);
		builder.addEntityInfo(LTNameEntityInfo.INSTANCE);
		builder.addEntityInfo(LTMessageEntityInfo.INSTANCE);
		builder.addEntityInfo(ReceiptUserEntityInfo.INSTANCE);
		builder.addEntityInfo(ServerProfileEntityInfo.INSTANCE);
		builder.addEntityInfo(LTMAttachmentInfo.INSTANCE);
		builder.addEntityInfo(LTConversationInfo.INSTANCE);
		builder.addEntityInfo(LTDiscussUserInfo.INSTANCE);
		builder.addEntityInfo(LTLoginAddressInfo.INSTANCE);
		builder.addEntityInfo(LTSilenceConfigInfo.INSTANCE);
		builder.addEntityInfo(LTDiscussInfo.INSTANCE);
		return builder;
	}

	public static byte[] buildDescriptorBytes() {
		SchemaBuilder schemaBuilder = new SchemaBuilder();
		// highest entity, index and relation ids in use
		schemaBuilder.lastEntityId(12, 8838577403999724104L);
		schemaBuilder.lastIndexId(7, 6747166703118500203L);
		schemaBuilder.lastRelationId(3, 1548770181121104755L);

		// Each define method adds one table to this shared builder and is called once.
		defineNameEntity(schemaBuilder);
		defineMessage(schemaBuilder);
		defineReceiptUser(schemaBuilder);
		defineServerProfile(schemaBuilder);
		defineMAttachment(schemaBuilder);
		defineLoginAddress(schemaBuilder);
		defineDiscussUser(schemaBuilder);
		defineConversation(schemaBuilder);
		defineSilenceConfig(schemaBuilder);
		defineDiscuss(schemaBuilder);
		// build turns everything added into the byte array that createDescriptor passes to
		// DbBuilder.
		return schemaBuilder.build();
	}

}
