/*
 * Holds one RabbitMQ publish request: body, exchange, routing key and AMQP basic properties, each
 * public and settable. Builder fills a single instance through the setters.
 */
package com.syrorix.net.model;

import com.rabbitmq.client.AMQP;

public class MqMessage {
    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String body;

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String exchange;

    public AMQP.BasicProperties getProperties() {
        return properties;
    }

    public void setProperties(AMQP.BasicProperties properties) {
        this.properties = properties;
    }

    public AMQP.BasicProperties  properties;

    public String getRoutingKey() {
        return routingKey;
    }

    public void setRoutingKey(String routingKey) {
        this.routingKey = routingKey;
    }

    public String routingKey;


    /**
     * Each setter call overwrites the field and returns this, so the calls can be chained. Fields
     * that are never set stay null.
     */
    public static class Builder{
        public MqMessage mqMessage;

        public Builder() {
            mqMessage=new MqMessage();
        }

        public MqMessage build(){
            // build returns the instance being filled, not a copy, so a Builder call made after
            // build still changes the message that was returned.
            return mqMessage;
        }

        public Builder  body(String body){
            mqMessage.setBody(body);
            return this;
        }

        public Builder   exchange(String exchange){
            mqMessage.setExchange(exchange);
            return this;
        }

        public  Builder  properties(AMQP.BasicProperties properties){
            mqMessage.setProperties(properties);
            return this;
        }

        public  Builder  routingKey(String routingKey){
            mqMessage.setRoutingKey(routingKey);
            return this;
        }

    }
}
