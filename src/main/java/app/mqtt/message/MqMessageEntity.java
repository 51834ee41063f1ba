/*
 * Value holder for one MQTT message: the constructor takes the message id, client handle, topic,
 * Paho message, QoS, retained and duplicate flags and a timestamp, and the getters only read them
 * back. No method changes a field after construction. equals, hashCode and toString all cover the
 * same eight fields, so two entities are equal only when every field matches.
 */
package app.mqtt.message;

import org.eclipse.paho.client.mqttv3.MqttMessage;

import info.mqtt.android.service.QoS;

import kotlin.jvm.internal.Intrinsics;

public final class MqMessageEntity {
/**
 * 消息唯一id
 */
 private final String messageId;

 /**
 * 连接句柄
 */
 private String clientHandle;

 /**
 * 主题
 */
 private String topic;

 /**
 * MQTT消息
 */
 private MqttMessage mqttMessage;

 /**
 *  MQTT QOS
 */
 private final QoS qos;

 /**
 * 是否保留
 */
 private final boolean retained;

 /**
 * 是否重复发送
 */
 private final boolean duplicate;

 /**
 * 时间戳
 */
 private final long timestamp;

	/**
	 * 构造函数
	 * @param messageId 消息id
	 * @param clientHandle 客户端句柄
	 * @param topic 主题
	 * @param mqttMessage 消息
	 * @param qos MQTT QOS
	 * @param retained 是否保留
	 * @param duplicate 是否重复发送
	 * @param timestamp 时间戳
	 */
	public MqMessageEntity(String messageId, String clientHandle, String topic, MqttMessage mqttMessage, QoS qos, boolean retained, boolean duplicate, long timestamp) {
		this.messageId = messageId;
		this.clientHandle = clientHandle;
		this.topic = topic;
		this.mqttMessage= mqttMessage;
		this.qos=qos;
		this.retained = retained;
		this.duplicate = duplicate;
		this.timestamp = timestamp;
	}

	/**
	 * 获取连接句柄
	 */
	public final String getClientHandle() {
		return clientHandle;
	}

	/**
	 * 是否重复发送
	 */
	public final boolean isDuplicate() {
		return duplicate;
	}

	/**
	 * 获取唯一标识
	 */
	public final String getMessageId() {
		return messageId;
	}

	/**
	 * 获取消息
	 */
	public final MqttMessage getMqttMessage() {
		return mqttMessage;
	}

	/**
	 * 获取QOS
	 */
	public final QoS getQos() {
		return qos;
	}

	/**
	 * 是否保留
	 */
	public final boolean isRetained() {
		return retained;
	}

	/**
	 * 获取时间戳
	 */
	public final long getTimestamp() {
		return timestamp;
	}

	/**
	 * 获取主题
	 */
	public final String getTopic() {
		return topic;
	}

	/**
	 * 消息比较
	 * @param other 其他消息
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof MqMessageEntity)) return false;

		MqMessageEntity that = (MqMessageEntity) other;

		// Intrinsics.areEqual counts two nulls as equal and otherwise calls equals, so a null
		// object-valued field does not throw here.
		if (!Intrinsics.areEqual(messageId, that.messageId)) return false;
		if (!Intrinsics.areEqual(clientHandle, that.clientHandle)) return false;
		if (!Intrinsics.areEqual(topic, that.topic)) return false;
		if (!Intrinsics.areEqual(mqttMessage, that.mqttMessage)) return false;

		// The remaining fields are compared with == or !=; the timestamp must match exactly, so
		// the same message recorded at two different times is not equal.
		if (qos != that.qos) return false;
		if (retained != that.retained) return false;
		if (duplicate != that.duplicate) return false;
		return timestamp == that.timestamp;
	}

	/**
	 * hash code
	 */
	@Override
	public int hashCode() {
		// Uses the usual 31-multiplier hash over the same eight fields, in the same order as
		// equals, so equal entities hash equally. Each boolean adds 1 or 0, and the long timestamp
		// is folded to an int by Long.hashCode.
		int result = messageId.hashCode();
		result = 31 * result + clientHandle.hashCode();
		result = 31 * result + topic.hashCode();
		result = 31 * result + mqttMessage.hashCode();
		result = 31 * result + qos.hashCode();
		result = 31 * result + (retained ? 1 : 0);
		result = 31 * result + (duplicate ? 1 : 0);
		result = 31 * result + Long.hashCode(timestamp);
		return result;
	}

	/**
	 * 转为字符串
	 */
	@Override
	public String toString() {
		// Lists every field by name in a data-class style format; mqttMessage is printed through
		// its own toString.
		return "MqMessageEntity(messageId=" + messageId + ", clientHandle=" + clientHandle + ", topic=" + topic + ", mqttMessage=" + mqttMessage + ", qos=" + qos + ", retained=" + retained + ", duplicate=" + duplicate + ", timestamp=" + timestamp + ')';
	}
}
